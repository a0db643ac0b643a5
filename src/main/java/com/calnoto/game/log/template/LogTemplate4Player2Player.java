/*
 * Holds one log record for an action between two players. It keeps seven identity fields for the
 * acting player and seven matching t-prefixed fields for the target, plus an action id, twelve
 * free-text slots and three object slots. Each getter carries @Column metadata with an SQL column
 * type and a remark, and the objString getters serialize their stored object to JSON on every
 * call. A caller fills a concrete subclass through fullByPlayer or the setters, then reads it back
 * through the getters. The target fields stay null when no target player is given.
 */
package com.calnoto.game.log.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;

/**
 * necessaryFields lists only acting-player fields, including roleId and roleName, and none of the
 * t-prefixed target fields. This matches fullByPlayer, which always sets the source fields but
 * sets the target fields only when a target is passed.
 */
@Template(necessaryFields = "roleId,roleName,accountId,account,createServerId")
@Deprecated
public abstract class LogTemplate4Player2Player extends BaseLog {

    /**
     * Source identity fields, filled from the first IPlayerTemplate passed to fullByPlayer.
     */
    public String                roleId;                                                   // 角色ID

    public String                roleName;                                                 // 角色名

    public String                accountId;                                                // 用户ID

    public String                account;                                                  // 用户名

    public Integer               createServerId;                                           // 创建服ID

    public Integer               currentServerId;                                          // 当前服ID

    public Integer               level;                                                    // 等级

    /**
     * The target fields use a lowercase t prefix, but their accessors capitalize it: getTRoleId
     * reads tRoleId. Accessor names and field names therefore differ in case after get or set.
     */
    public String                tRoleId;                                                  // 目标角色ID

    public String                tRoleName;                                                // 目标角色名

    public String                tAccountId;                                               // 目标用户ID

    public String                tAccount;                                                 // 目标用户名

    public Integer               tCreateServerId;                                          // 目标创建服ID

    public Integer               tCurrentServerId;                                         // 目标当前服ID

    /**
     * Neither constructor sets this field; only fullByPlayer or setActionId fill it.
     */
    public String                actionId;

    /**
     * tLevel is declared apart from the other target fields, but it is set and read the same way:
     * by the twenty-argument constructor, by fullByPlayer when a target is given, and through
     * getTLevel.
     */
    public Integer               tLevel;                                                   // 目标等级
    /**
     * Free-text slots, each mapped to a varchar(255) column, with no length check here. Only exp1
     * to exp6 can be set through the constructor.
     */
    public String                exp1;                                                     // 扩展字段1
    public String                exp2;                                                     // 扩展字段2
    public String                exp3;                                                     // 扩展字段3
    public String                exp4;                                                     // 扩展字段4
    public String                exp5;                                                     // 扩展字段5
    public String                exp6;                                                     // 扩展字段6
    public String                exp7;                                                     // 扩展字段7
    public String                exp8;                                                     // 扩展字段8
    public String                exp9;                                                     // 扩展字段9
    public String                exp10;                                                    // 扩展字段10
    public String                exp11;                                                    // 扩展字段11
    public String                exp12;                                                    // 扩展字段12

    @Column(fieldType = "varchar(50)", remark = "角色ID")
    public String getRoleId() {
        return roleId;
    }

    @Column(fieldType = "varchar(50)", remark = "角色名")
    public String getRoleName() {
        return roleName;
    }

    @Column(fieldType = "varchar(50)", remark = "用户ID")
    public String getAccountId() {
        return accountId;
    }

    @Column(fieldType = "varchar(50)", remark = "用户名")
    public String getAccount() {
        return account;
    }

    @Column(fieldType = "varchar(50)", remark = "行为唯一ID")
    public String getActionId() {
        return actionId;
    }

    /**
     * The int columns are backed by Integer fields, so an unset value reads as null rather than 0.
     */
    @Column(fieldType = "int", remark = "创建服ID")
    public Integer getCreateServerId() {
        return createServerId;
    }

    @Column(fieldType = "int", remark = "当前服ID")
    public Integer getCurrentServerId() {
        return currentServerId;
    }

    @Column(fieldType = "int", remark = "等级")
    public Integer getLevel() {
        return level;
    }

    /**
     * The target columns mirror the source columns one for one: varchar(50) for ids and names, and
     * int for the two server ids and the level.
     */
    @Column(fieldType = "varchar(50)", remark = "目标角色ID")
    public String getTRoleId() {
        return tRoleId;
    }

    @Column(fieldType = "varchar(50)", remark = "目标角色名")
    public String getTRoleName() {
        return tRoleName;
    }

    @Column(fieldType = "varchar(50)", remark = "目标用户ID")
    public String getTAccountId() {
        return tAccountId;
    }

    @Column(fieldType = "varchar(50)", remark = "目标用户名")
    public String getTAccount() {
        return tAccount;
    }

    @Column(fieldType = "int", remark = "目标创建服ID")
    public Integer getTCreateServerId() {
        return tCreateServerId;
    }

    @Column(fieldType = "int", remark = "目标当前服ID")
    public Integer getTCurrentServerId() {
        return tCurrentServerId;
    }

    @Column(fieldType = "int", remark = "目标等级")
    public Integer getTLevel() {
        return tLevel;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段1")
    public String getExp1() {
        return exp1;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段2")
    public String getExp2() {
        return exp2;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段3")
    public String getExp3() {
        return exp3;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段4")
    public String getExp4() {
        return exp4;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段5")
    public String getExp5() {
        return exp5;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段6")
    public String getExp6() {
        return exp6;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段7")
    public String getExp7() {
        return exp7;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段8")
    public String getExp8() {
        return exp8;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段9")
    public String getExp9() {
        return exp9;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段10")
    public String getExp10() {
        return exp10;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段11")
    public String getExp11() {
        return exp11;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段12")
    public String getExp12() {
        return exp12;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateServerId(Integer createServerId) {
        this.createServerId = createServerId;
    }

    public void setCurrentServerId(Integer currentServerId) {
        this.currentServerId = currentServerId;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setTRoleId(String tRoleId) {
        this.tRoleId = tRoleId;
    }

    public void setTRoleName(String tRoleName) {
        this.tRoleName = tRoleName;
    }

    public void setTAccountId(String tAccountId) {
        this.tAccountId = tAccountId;
    }

    public void setTAccount(String tAccount) {
        this.tAccount = tAccount;
    }

    public void setTCreateServerId(Integer tCreateServerId) {
        this.tCreateServerId = tCreateServerId;
    }

    public void setTCurrentServerId(Integer tCurrentServerId) {
        this.tCurrentServerId = tCurrentServerId;
    }

    public void setTLevel(Integer tLevel) {
        this.tLevel = tLevel;
    }

    public void setExp1(String exp1) {
        this.exp1 = exp1;
    }

    public void setExp2(String exp2) {
        this.exp2 = exp2;
    }

    public void setExp3(String exp3) {
        this.exp3 = exp3;
    }

    public void setExp4(String exp4) {
        this.exp4 = exp4;
    }

    public void setExp5(String exp5) {
        this.exp5 = exp5;
    }

    public void setExp6(String exp6) {
        this.exp6 = exp6;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setExp7(String exp7) {
        this.exp7 = exp7;
    }

    public void setExp8(String exp8) {
        this.exp8 = exp8;
    }

    public void setExp9(String exp9) {
        this.exp9 = exp9;
    }

    public void setExp10(String exp10) {
        this.exp10 = exp10;
    }

    public void setExp11(String exp11) {
        this.exp11 = exp11;
    }

    public void setExp12(String exp12) {
        this.exp12 = exp12;
    }

    /**
     * Leaves every field null. Nothing is filled until fullByPlayer or the setters are called.
     */
    public LogTemplate4Player2Player() {
    }

    /**
     * Fills every source and target field and the first six free-text slots, in that parameter
     * order. actionId, exp7 to exp12 and the objString slots stay null. The twenty parameters come
     * in long runs of the same type, such as several Strings followed by several Integers, so
     * swapped arguments of one type still compile.
     */
    public LogTemplate4Player2Player(String roleId, String roleName, String accountId, String account, Integer createServerId, Integer currentServerId, Integer level, String tRoleId, String tRoleName, String tAccountId, String tAccount, Integer tCreateServerId, Integer tCurrentServerId, Integer tLevel, String exp1, String exp2, String exp3, String exp4, String exp5, String exp6) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.accountId = accountId;
        this.account = account;
        this.createServerId = createServerId;
        this.currentServerId = currentServerId;
        this.level = level;
        this.tRoleId = tRoleId;
        this.tRoleName = tRoleName;
        this.tAccountId = tAccountId;
        this.tAccount = tAccount;
        this.tCreateServerId = tCreateServerId;
        this.tCurrentServerId = tCurrentServerId;
        this.tLevel = tLevel;
        this.exp1 = exp1;
        this.exp2 = exp2;
        this.exp3 = exp3;
        this.exp4 = exp4;
        this.exp5 = exp5;
        this.exp6 = exp6;
    }

    /**
     * Copies seven identity values from srcplayer and stores actionId. Then, only when toplayer is
     * not null, it copies the same seven values from toplayer into the target fields. srcplayer
     * must not be null, because it is used without a check. When toplayer is null the target
     * fields are not touched: on a reused record they keep the previous target's values, and on a
     * fresh record they stay null. For example, a call with a target sets 15 fields, and one
     * without a target sets 8.
     */
    public void fullByPlayer(IPlayerTemplate srcplayer, IPlayerTemplate toplayer, String actionId) {
        setAccount(srcplayer.getAccount4Log());
        setAccountId(srcplayer.getAccountId4Log());
        setRoleId(srcplayer.getRoleId4Log());
        setRoleName(srcplayer.getRoleName4Log());
        setCreateServerId(srcplayer.getCreateServerId4Log());
        setCurrentServerId(srcplayer.getCurrentServerId4Log());
        setLevel(srcplayer.getLevel4Log());
        setActionId(actionId);
        // Fields are set one by one, so a record never holds a partly filled target unless a
        // toplayer accessor throws partway through.
        if (toplayer != null) {
            setTAccount(toplayer.getAccount4Log());
            setTAccountId(toplayer.getAccountId4Log());
            setTRoleId(toplayer.getRoleId4Log());
            setTRoleName(toplayer.getRoleName4Log());
            setTCreateServerId(toplayer.getCreateServerId4Log());
            setTCurrentServerId(toplayer.getCurrentServerId4Log());
            setTLevel(toplayer.getLevel4Log());
        }
    }

    /**
     * Overrides BaseLog's method with an empty body, so calling it on this record writes nothing.
     */
    @Override
    public void logToFile() {
    }

    /**
     * Object slots, stored by reference, so later changes to the object appear in the JSON that
     * the getters build.
     */
    public Object objString1;

    public Object objString2;

    public Object objString3;

    @Column(fieldType = "longtext", remark = "序列化字段1")
    public Object getObjString1() {
        String objStr = null;
        if (objString1 != null) {
            try {
                objStr = JSON.toJSONString(objString1, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    /**
     * Stores the raw object. getObjString1 returns its JSON text, not this object.
     */
    public void setObjString1(Object objString) {
        objString1 = objString;
    }

    /**
     * Uses the same serialization as getObjString1, applied to objString2: a null field or a
     * thrown exception both give null.
     */
    @Column(fieldType = "longtext", remark = "序列化字段2")
    public Object getObjString2() {
        String objStr = null;
        if (objString2 != null) {
            try {
                objStr = JSON.toJSONString(objString2, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    /**
     * Reading this back through getObjString2 gives JSON text, not the object passed in.
     */
    public void setObjString2(Object objString) {
        objString2 = objString;
    }

    /**
     * Uses the same serialization as getObjString1, applied to objString3, with the same null
     * result on an empty field or an exception.
     */
    @Column(fieldType = "longtext", remark = "序列化字段3")
    public Object getObjString3() {
        String objStr = null;
        if (objString3 != null) {
            try {
                objStr = JSON.toJSONString(objString3, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    /**
     * Reading this back through getObjString3 gives JSON text, not the object passed in.
     */
    public void setObjString3(Object objString) {
        objString3 = objString;
    }

}

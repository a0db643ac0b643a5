/*
 * Holds one player-action log record in public fields: seven identity fields for the acting
 * player, an action id, twelve free-text slots and three object slots. Each of these has a getter
 * carrying @Column metadata, which gives an SQL column type and a remark. A caller fills a
 * concrete subclass through fullByPlayer or the setters, adds any extra data to the exp and
 * objString slots, and reads the record back through the getters. The objString getters do not
 * return the stored object: they serialize it to JSON on every call, so the text matches the
 * object's state when it is read, not when it was set.
 */
package com.calnoto.game.log.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;

import org.apache.log4j.Logger;

/**
 * necessaryFields names accountId, account and createServerId. fullByPlayer sets all three from
 * the player, while the ten-argument constructor takes them as plain arguments with no null check.
 */
@Template(necessaryFields = "accountId,account,createServerId")
@Deprecated
public abstract class LogTemplate4Player extends BaseLog {

    /**
     * This is an instance field, looked up once per object. log4j returns the same logger for the
     * same class name, so every instance writes to one logger category.
     */
    Logger                       logger        = Logger.getLogger(LogTemplate4Player.class);

    public String                roleId;                                                   // 角色ID

    public String                roleName;                                                 // 角色名

    public String                accountId;                                                // 用户ID

    public String                account;                                                  // 用户名

    public Integer               createServerId;                                           // 创建服ID

    public Integer               currentServerId;                                          // 当前服ID

    public Integer               level;                                                    // 等级

    /**
     * Neither constructor sets this field; only fullByPlayer or setActionId fill it. A record
     * built with the ten-argument constructor keeps it null until one of those is called.
     */
    public String                actionId;

    /**
     * Free-text slots, each mapped to a varchar(255) column. No length check is made here, so
     * values must already fit that width when they are set.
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
     * Each of the twelve getters returns its field unchanged; only the annotation adds the column
     * type and remark.
     */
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

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setExp5(String exp5) {
        this.exp5 = exp5;
    }

    public void setExp6(String exp6) {
        this.exp6 = exp6;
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

    public LogTemplate4Player() {}

    /**
     * Sets the seven identity fields and only the first three free-text slots. actionId, exp4 to
     * exp12 and all objString slots stay null until their setters are called.
     */
    public LogTemplate4Player(String roleId, String roleName, String accountId, String account, Integer createServerId, Integer currentServerId,
                              Integer level, String exp1, String exp2, String exp3) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.accountId = accountId;
        this.account = account;
        this.createServerId = createServerId;
        this.currentServerId = currentServerId;
        this.level = level;
        this.exp1 = exp1;
        this.exp2 = exp2;
        this.exp3 = exp3;
    }

    /**
     * Copies the player's seven identity values from the IPlayerTemplate accessors and stores
     * actionId. The exp and objString slots are left as they were, so callers can fill them before
     * or after this call. player must not be null, because its methods are called without a check.
     * Calling this again on the same record overwrites every identity field with the new player's
     * values.
     */
    public void fullByPlayer(IPlayerTemplate player, String actionId) {
        setAccount(player.getAccount4Log());
        setAccountId(player.getAccountId4Log());
        setRoleId(player.getRoleId4Log());
        setRoleName(player.getRoleName4Log());
        setCreateServerId(player.getCreateServerId4Log());
        setCurrentServerId(player.getCurrentServerId4Log());
        setLevel(player.getLevel4Log());
        setActionId(actionId);
    }

    @Override
    public void logToFile() {
        logger.error("");
    }

    /**
     * Stored by reference, so later changes to the object appear in the JSON that the getter
     * builds.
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
     * Stores the raw object. Reading it back through getObjString1 gives its JSON text, not this
     * object.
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

/*
 * Describes one gold-consumption log row. Its public fields hold the player identity, the gold
 * amount with before and after counts, the reason, the linked action and bought item, two
 * free-text extras and three objects that are turned into JSON when read. A row is filled through
 * the constructor, the setters or fullByPlayer, which copies identity data from an
 * IPlayerTemplate. Each getter carries a @Column giving an SQL type and remark.
 * buildCreateTableSql turns the inherited getMetadata() list into a CREATE TABLE statement keyed
 * on id. The class is abstract and marked deprecated, and @Template names the fields it treats as
 * necessary.
 */
package com.calnoto.game.log.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;
import com.calnoto.game.log.util.MetaData;

import java.util.UUID;

/**
 * 日志模板 - 元宝消耗模板
 */
@Deprecated
@Template(necessaryFields = "id,roleId,roleName,accountId,account,createServerId")
public abstract class LogTemplate4GoldConsume extends BaseLog {

    /**
     * Every instance gets a fresh random UUID with its dashes stripped, a 32-character hex string
     * that fits the varchar(50) column declared on getId. It is the primary key of the generated
     * table, and setId replaces it.
     */
    public String id = UUID.randomUUID().toString().replace("-", "");

    public String roleId;

    public String roleName;

    public String accountId;

    public String account;

    public Integer createServerId;

    public Integer currentServerId;

    /**
     * 当前玩家等级
     */
    public Integer level;

    /**
     * Amount of gold for this event. beforeNum and afterNum below are separate columns that
     * neither constructor fills, so they stay null unless their setters are called.
     */
    public Integer goldNum;

    public Integer beforeNum;

    public Integer afterNum;

    // 变更原因
    public String reason;

    public String actionId;

    public String itemId;

    public String itemModelId;

    public String itemName;

    public Integer itemNum;

    public String exp1;

    public String exp2;

    // 序列化字段1
    public Object objString1;

    public Object objString2;

    public Object objString3;

    public LogTemplate4GoldConsume(){}

    /**
     * Assigns every field except id, which keeps its generated value, and beforeNum, afterNum and
     * the three objString fields, which stay null.
     */
    public LogTemplate4GoldConsume(String roleId,
                                   String roleName,
                                   String accountId,
                                   String account,
                                   Integer createServerId,
                                   Integer currentServerId,
                                   Integer level,
                                   Integer goldNum,
                                   String reason,
                                   String actionId,
                                   String itemId,
                                   String itemModelId,
                                   String itemName,
                                   Integer itemNum,
                                   String exp1,
                                   String exp2) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.accountId = accountId;
        this.account = account;
        this.createServerId = createServerId;
        this.currentServerId = currentServerId;
        this.level = level;
        this.goldNum = goldNum;
        this.reason = reason;
        this.actionId = actionId;
        this.itemId = itemId;
        this.itemModelId = itemModelId;
        this.itemName = itemName;
        this.itemNum = itemNum;
        this.exp1 = exp1;
        this.exp2 = exp2;
    }

    /**
     * Each metadata entry is written through its string form and always followed by a comma and
     * newline, so the last column needs no special case because the PRIMARY KEY clause closes the
     * list. With an empty metadata list the statement holds only that clause. The table name comes
     * from buildTableName with the given time. IF NOT EXISTS makes repeated calls for the same
     * name harmless to an existing table.
     */
    @Override
    public String buildCreateTableSql(long time) {
        StringBuffer DDL = new StringBuffer();
        DDL.append("CREATE TABLE IF NOT EXISTS `").append(buildTableName(time)).append("` (\n");
        for (MetaData metaData : getMetadata()) {
            DDL.append(metaData).append(",\n");
        }
        // The key is the id column, whose value comes from the UUID initializer unless setId
        // overrides it; engine and charset are fixed here for every table this class creates.
        DDL.append("PRIMARY KEY (`id`)) ENGINE=MyISAM AUTO_INCREMENT=1 DEFAULT CHARSET=utf8");
        return DDL.toString();
    }

    @Column(fieldType = "varchar(50)", remark = "ID")
    public String getId() {
        return id;
    }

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

    @Column(fieldType = "int", remark = "元宝数量")
    public Integer getGoldNum() {
        return goldNum;
    }

    @Column(fieldType = "varchar(50)", remark = "原因")
    public String getReason() {
        return reason;
    }

    @Column(fieldType = "varchar(50)", remark = "元宝消耗事件关联ID")
    public String getActionId() {
        return actionId;
    }

    @Column(fieldType = "varchar(50)", remark = "购买的物品唯一ID")
    public String getItemId() {
        return itemId;
    }

    @Column(fieldType = "varchar(50)", remark = "购买物品的模板ID")
    public String getItemModelId() {
        return itemModelId;
    }

    @Column(fieldType = "varchar(50)", remark = "购买的物品名字")
    public String getItemName() {
        return itemName;
    }

    @Column(fieldType = "int", remark = "购买物品数量")
    public Integer getItemNum() {
        return itemNum;
    }

    @Column(fieldType = "int", remark = "消耗前元宝数量")
    public Integer getBeforeNum() {
        return beforeNum;
    }

    @Column(fieldType = "int", remark = "消耗后元宝数量")
    public Integer getAfterNum() {
        return afterNum;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段1")
    public String getExp1() {
        return exp1;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段2")
    public String getExp2() {
        return exp2;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setGoldNum(Integer goldNum) {
        this.goldNum = goldNum;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemModelId(String itemModelId) {
        this.itemModelId = itemModelId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }

    public void setExp1(String exp1) {
        this.exp1 = exp1;
    }

    public void setExp2(String exp2) {
        this.exp2 = exp2;
    }



    public void setBeforeNum(Integer beforeNum) {
        this.beforeNum = beforeNum;
    }

    public void setAfterNum(Integer afterNum) {
        this.afterNum = afterNum;
    }

    /**
     * Copies the seven identity fields from the player's log accessors and stores actionId. Gold
     * amounts, reason, item fields and extras are left as they were, so the event-specific setters
     * are still needed. A null player throws NullPointerException at the first call.
     */
    public void fullByPlayer(IPlayerTemplate player, String actionId){
        setAccount(player.getAccount4Log());
        setAccountId(player.getAccountId4Log());
        setRoleId(player.getRoleId4Log());
        setRoleName(player.getRoleName4Log());
        setCreateServerId(player.getCreateServerId4Log());
        setCurrentServerId(player.getCurrentServerId4Log());
        setLevel(player.getLevel4Log());
        setActionId(actionId);
    }

    // 序列化字段
    @Column(fieldType = "longtext", remark = "序列化字段1")
    public Object getObjString1() {
        // Serializes on every call rather than when the object is set, so the JSON reflects the
        // object's state at read time. WriteClassName adds fastjson's type name to the output, and
        // DisableCircularReferenceDetect writes repeated references in full instead of as $ref
        // markers. A null field or any thrown Exception yields null, the exception being only
        // printed, so a failed object looks the same as an unset one. The declared type is Object,
        // but the value is a String or null.
        String objStr = null;
        if(objString1 != null){
            try {
                objStr = JSON.toJSONString(objString1, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    /**
     * Stores the object as given; conversion to JSON happens only when getObjString1 is called.
     */
    public void setObjString1(Object objString) {
        this.objString1 = objString;
    }

    @Column(fieldType = "longtext", remark = "序列化字段2")
    public Object getObjString2() {
        // Same null check, fastjson options and print-and-return-null handling as getObjString1,
        // applied to objString2.
        String objStr = null;
        if(objString2 != null){
            try {
                objStr = JSON.toJSONString(objString2, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    public void setObjString2(Object objString) {
        this.objString2 = objString;
    }

    @Column(fieldType = "longtext", remark = "序列化字段3")
    public Object getObjString3() {
        // Same serialization and error handling as the other two serialized columns, applied to
        // objString3.
        String objStr = null;
        if(objString3 != null){
            try {
                objStr = JSON.toJSONString(objString3, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    public void setObjString3(Object objString) {
        this.objString3 = objString;
    }

}

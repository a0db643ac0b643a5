/*
 * Describes one log row for an item consumed against gold. It holds the player identity, the item
 * and its quantity, consume and obtain reasons, gold spent and currency type, who produced the
 * item and when, merge and split details, before and change quantities, two extras and three
 * objects turned into JSON when read. A row is filled through the constructor, the setters or
 * fullByPlayer, which copies identity data from an IPlayerTemplate. Each getter's @Column gives an
 * SQL type and remark, and buildCreateTableSql builds a CREATE TABLE keyed on id from the
 * inherited getMetadata() list. The class is abstract and deprecated, and it shares its identity,
 * id and serialization handling with LogTemplate4GoldConsume.
 */
package com.calnoto.game.log.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;
import com.calnoto.game.log.util.MetaData;

import java.util.UUID;

/**
 * 日志模板 - 元宝物品消耗模板
 */
@Deprecated
@Template(necessaryFields = "id,roleId,roleName,accountId,account,createServerId")
public abstract class LogTemplate4GoldItemConsume extends BaseLog {

    /**
     * Each instance gets a new random UUID with dashes removed, 32 hex characters within the
     * varchar(50) column. It becomes the primary key, and setId can replace it.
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

    public String actionId;

    public String itemId;

    public String itemModelId;

    public String itemName;

    /**
     * Item quantity for this event. beforeItemNum and changeItemNum further down are separate
     * columns that no constructor sets.
     */
    public Integer itemNum;

    // 消耗原因
    public String consumeReason;

    // 获得原因
    public String obtainReason;

    // 花费元宝数量
    public Integer expendGoldNum;

    // 货币类型
    public String type;

    // 产出时间
    public String createTime;

    // 产出角色ID
    public String createRoleId;

    // 产出用户ID
    public String createUserId;

    // 产出角色名
    public String createRoleName;

    // 产出用户名
    public String createUserName;

    // 合并前物品ID
    public String mergeBeforeItemId;

    // 合并前物品数量
    public Integer mergeBeforeItemNum;

    // 拆分前物品ID
    public String splitAfterItemId;

    // 拆分前物品数量
    public Integer splitAfterItemNum;

    // 变化前数量
    public Integer beforeItemNum;

    // 变化数量
    public Integer changeItemNum;

    /**
     * Free-text extras declared as varchar(255) columns on their getters, wider than the
     * varchar(50) used for most string columns here.
     */
    public String exp1;

    public String exp2;

    // 序列化字段1
    public Object objString1;

    public Object objString2;

    public Object objString3;


    /**
     * Leaves every field null except id. Fields can then be set one by one, or fullByPlayer can be
     * used for the identity part.
     */
    public LogTemplate4GoldItemConsume(){}

    /**
     * Takes the fields in the order shown, with the player identity first, then the item, reasons,
     * gold and currency, the producer details and the extras. The merge and split fields,
     * beforeItemNum, changeItemNum and the three objString fields are not parameters and stay
     * null; id keeps its generated value.
     */
    public LogTemplate4GoldItemConsume(String roleId, String roleName, String accountId,
                                       String account, Integer createServerId, Integer currentServerId,
                                       Integer level, String actionId,
                                       String itemId, String itemModelId, String itemName, Integer itemNum,
                                       String consumeReason, String obtainReason, Integer expendGoldNum,
                                       String type, String createTime, String createRoleId, String createUserId,
                                       String createRoleName, String createUserName, String exp1, String exp2) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.accountId = accountId;
        this.account = account;
        this.createServerId = createServerId;
        this.currentServerId = currentServerId;
        this.level = level;
        this.actionId = actionId;
        this.itemId = itemId;
        this.itemModelId = itemModelId;
        this.itemName = itemName;
        this.itemNum = itemNum;
        this.consumeReason = consumeReason;
        this.obtainReason = obtainReason;
        this.expendGoldNum = expendGoldNum;
        this.type = type;
        this.createTime = createTime;
        this.createRoleId = createRoleId;
        this.createUserId = createUserId;
        this.createRoleName = createRoleName;
        this.createUserName = createUserName;
        this.exp1 = exp1;
        this.exp2 = exp2;
    }

    /**
     * Every metadata entry, rendered as a string, is followed by a comma and newline, and the
     * PRIMARY KEY clause then closes the column list, so no trailing comma is left dangling. An
     * empty metadata list produces a statement with only the key clause. buildTableName supplies
     * the name from the time argument, and IF NOT EXISTS leaves an existing table untouched.
     */
    @Override
    public String buildCreateTableSql(long time) {
        StringBuffer DDL = new StringBuffer();
        DDL.append("CREATE TABLE IF NOT EXISTS `").append(buildTableName(time)).append("` (\n");
        for (MetaData metaData : getMetadata()) {
            DDL.append(metaData).append(",\n");
        }
        // The key column is id, filled by the UUID initializer or setId; the engine and charset
        // are fixed for every table built here.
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

    @Column(fieldType = "varchar(50)", remark = "物品消耗事件关联ID")
    public String getActionId() {
        return actionId;
    }

    @Column(fieldType = "varchar(50)", remark = "物品唯一ID")
    public String getItemId() {
        return itemId;
    }

    @Column(fieldType = "varchar(50)", remark = "物品的模板ID")
    public String getItemModelId() {
        return itemModelId;
    }

    @Column(fieldType = "varchar(50)", remark = "物品名字")
    public String getItemName() {
        return itemName;
    }

    @Column(fieldType = "int", remark = "物品数量")
    public Integer getItemNum() {
        return itemNum;
    }

    @Column(fieldType = "varchar(50)", remark = "消耗原因")
    public String getConsumeReason() {
        return consumeReason;
    }

    @Column(fieldType = "varchar(50)", remark = "获得原因")
    public String getObtainReason() {
        return obtainReason;
    }

    @Column(fieldType = "int", remark = "花费货币数量")
    public Integer getExpendGoldNum() {
        return expendGoldNum;
    }

    @Column(fieldType = "varchar(50)", remark = "货币类型")
    public String getType() {
        return type;
    }

    /**
     * Production time is kept as text in a varchar(50) column. This class neither imposes nor
     * checks a format.
     */
    @Column(fieldType = "varchar(50)", remark = "产出时间")
    public String getCreateTime() {
        return createTime;
    }

    @Column(fieldType = "varchar(50)", remark = "产出角色ID")
    public String getCreateRoleId() {
        return createRoleId;
    }

    @Column(fieldType = "varchar(50)", remark = "产出用户ID")
    public String getCreateUserId() {
        return createUserId;
    }

    @Column(fieldType = "varchar(50)", remark = "产出角色名")
    public String getCreateRoleName() {
        return createRoleName;
    }

    @Column(fieldType = "varchar(50)", remark = "产出用户名")
    public String getCreateUserName() {
        return createUserName;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段1")
    public String getExp1() {
        return exp1;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段2")
    public String getExp2() {
        return exp2;
    }

    /**
     * The four merge and split columns are filled only through their setters, since neither
     * constructor nor fullByPlayer touches them.
     */
    @Column(fieldType = "varchar(50)", remark = "合并前物品ID")
    public String getMergeBeforeItemId() {
        return mergeBeforeItemId;
    }

    @Column(fieldType = "int", remark = "合并前物品数量")
    public Integer getMergeBeforeItemNum() {
        return mergeBeforeItemNum;
    }

    @Column(fieldType = "varchar(50)", remark = "拆分前物品ID")
    public String getSplitAfterItemId() {
        return splitAfterItemId;
    }

    @Column(fieldType = "int", remark = "拆分前物品数量")
    public Integer getSplitAfterItemNum() {
        return splitAfterItemNum;
    }

    /**
     * beforeItemNum and changeItemNum are stored independently. Nothing here derives one from the
     * other or from itemNum, so callers supply both.
     */
    @Column(fieldType = "int", remark = "变化前物品数量")
    public Integer getBeforeItemNum() {
        return beforeItemNum;
    }

    @Column(fieldType = "int", remark = "变化物品数量")
    public Integer getChangeItemNum() {
        return changeItemNum;
    }

    /**
     * Overrides the generated UUID. The value must stay unique if it is to serve as the table's
     * primary key.
     */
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

    public void setConsumeReason(String consumeReason) {
        this.consumeReason = consumeReason;
    }

    public void setObtainReason(String obtainReason) {
        this.obtainReason = obtainReason;
    }

    public void setExpendGoldNum(Integer expendGoldNum) {
        this.expendGoldNum = expendGoldNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateRoleId(String createRoleId) {
        this.createRoleId = createRoleId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateRoleName(String createRoleName) {
        this.createRoleName = createRoleName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setExp1(String exp1) {
        this.exp1 = exp1;
    }

    public void setExp2(String exp2) {
        this.exp2 = exp2;
    }

    public void setMergeBeforeItemId(String mergeBeforeItemId) {
        this.mergeBeforeItemId = mergeBeforeItemId;
    }

    public void setMergeBeforeItemNum(Integer mergeBeforeItemNum) {
        this.mergeBeforeItemNum = mergeBeforeItemNum;
    }

    public void setSplitAfterItemId(String splitAfterItemId) {
        this.splitAfterItemId = splitAfterItemId;
    }

    public void setSplitAfterItemNum(Integer splitAfterItemNum) {
        this.splitAfterItemNum = splitAfterItemNum;
    }

    public void setBeforeItemNum(Integer beforeItemNum) {
        this.beforeItemNum = beforeItemNum;
    }

    public void setChangeItemNum(Integer changeItemNum) {
        this.changeItemNum = changeItemNum;
    }

    /**
     * Copies the seven identity fields from the player's log accessors and records actionId. It
     * leaves item, reason, gold, producer and quantity fields unchanged, so the event-specific
     * setters are still needed. A null player throws NullPointerException on the first accessor
     * call.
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
        // Serializes the stored object at each call, so later changes to that object show up in
        // the logged JSON. WriteClassName embeds fastjson's type name, and
        // DisableCircularReferenceDetect writes shared references in full rather than as $ref
        // markers. When the field is null, or when any Exception is thrown and printed, the result
        // is null, so the column cannot tell a failed object from an unset one. Though declared
        // Object, the return is a String or null.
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
     * Keeps the raw object; it is turned into JSON only when getObjString1 runs.
     */
    public void setObjString1(Object objString) {
        this.objString1 = objString;
    }

    @Column(fieldType = "longtext", remark = "序列化字段2")
    public Object getObjString2() {
        // Mirrors getObjString1 for objString2, with the same fastjson options and the same null
        // result on a null field or a caught exception.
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

    /**
     * Stores the raw object; serialization happens in getObjString2.
     */
    public void setObjString2(Object objString) {
        this.objString2 = objString;
    }

    @Column(fieldType = "longtext", remark = "序列化字段3")
    public Object getObjString3() {
        // Mirrors getObjString1 for objString3, with the same options and null-on-failure
        // behaviour.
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

    /**
     * Stores the raw object; serialization happens in getObjString3.
     */
    public void setObjString3(Object objString) {
        this.objString3 = objString;
    }

}

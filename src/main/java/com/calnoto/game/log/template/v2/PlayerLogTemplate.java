/*
 * Abstract base for per-player log records that carries role, account, server, level and action
 * identity as @Column getters. The @Template annotation requires accountId, account and
 * createServerId. Callers can fill all of these in one call through fullByPlayer, which reads them
 * from an IPlayerTemplate plus a caller-supplied action id. logToFile writes only an empty message
 * to a log4j logger.
 */
package com.calnoto.game.log.template.v2;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;
import com.calnoto.game.log.template.BaseLog;
import com.calnoto.game.log.template.IPlayerTemplate;

import org.apache.log4j.Logger;

@Template(necessaryFields = "accountId,account,createServerId")
public abstract class PlayerLogTemplate extends BaseLog {

    /**
     * Created once per instance rather than shared statically, and used only by logToFile.
     */
    Logger logger = Logger.getLogger(PlayerLogTemplate.class);
    //角色ID
    public String roleId;
    //角色名
    public String roleName;
    //账号唯一标识
    public String accountId;
    //账号名
    public String account;
    //区服id
    public Integer createServerId;
    //当前服
    public Integer currentServerId;
    //玩家等级
    public Integer level;
    //行为唯一ID （用于行为追溯）
    public String actionId;


    /**
     * Only delegates to BaseLog. Every field starts null until a setter or fullByPlayer fills it.
     */
    public PlayerLogTemplate() {
        super();
    }

    /**
     * 角色ID
     *
     * @return
     */
    @Column(fieldType = "varchar(50)", remark = "角色ID")
    public String getRoleId() {
        return roleId;
    }

    /**
     * 角色名
     *
     * @return
     */
    @Column(fieldType = "varchar(50)", remark = "角色名")
    public String getRoleName() {
        return roleName;
    }

    /**
     * 账号唯一标识
     *
     * @return
     */
    @Column(fieldType = "varchar(50)", remark = "账号ID")
    public String getAccountId() {
        return accountId;
    }

    /**
     * 账号名
     *
     * @return
     */
    @Column(fieldType = "varchar(50)", remark = "账号名")
    public String getAccount() {
        return account;
    }

    /**
     * 区服服ID
     *
     * @return
     */
    @Column(fieldType = "int", remark = "创建服ID")
    public Integer getCreateServerId() {
        return createServerId;
    }

    /**
     * 当前服ID
     *
     * @return
     */
    @Column(fieldType = "int", remark = "当前服ID")
    public Integer getCurrentServerId() {
        return currentServerId;
    }

    /**
     * 玩家等级
     *
     * @return
     */
    @Column(fieldType = "int", remark = "等级")
    public Integer getLevel() {
        return level;
    }

    @Column(fieldType = "varchar(50)", remark = "玩家行为唯一ID")
    public String getActionId() {
        return actionId;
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

    /**
     * Copies seven values from the player's *4Log accessors into this record and stores the given
     * actionId, overwriting anything set before. Each setter writes one field, so the order of the
     * calls does not matter. The player argument must not be null, because its accessors are
     * called without a check.
     */
    public void fullByPlayer(IPlayerTemplate player, String actionId) {

        //账号名
        this.setAccount(player.getAccount4Log());
        //账号唯一标识
        this.setAccountId(player.getAccountId4Log());
        //角色ID
        this.setRoleId(player.getRoleId4Log());
        //角色名
        this.setRoleName(player.getRoleName4Log());
        //区服id
        this.setCreateServerId(player.getCreateServerId4Log());
        //当前服
        this.setCurrentServerId(player.getCurrentServerId4Log());
        //玩家等级
        this.setLevel(player.getLevel4Log());
        //行为唯一ID
        this.setActionId(actionId);
    }

    /**
     * Writes an empty message at ERROR level to this class's logger. None of the record's fields
     * are included.
     */
    @Override
    public void logToFile() {
        logger.error("");
    }
}

/*
 * Getters that a player object provides for log records: role id and name, account id and account,
 * action id, creation and current server ids, and level.
 */
package com.calnoto.game.log.template;

public interface IPlayerTemplate {

	public String getRoleId4Log();

	public String getRoleName4Log();

	public String getAccountId4Log();

	public String getAccount4Log();

	public String getActionId4Log();

	public Integer getCreateServerId4Log();

	public Integer getCurrentServerId4Log();

	public Integer getLevel4Log();
}

package com.calnoto.game.log.template;

public abstract interface IPlayerTemplate {

	public abstract String getRoleId4Log();

	public abstract String getRoleName4Log();

	public abstract String getAccountId4Log();

	public abstract String getAccount4Log();

	public abstract String getActionId4Log();

	public abstract Integer getCreateServerId4Log();

	public abstract Integer getCurrentServerId4Log();

	public abstract Integer getLevel4Log();
}

/*
 * Server-scoped log record for stall actions: a type code, the seller's and buyer's ids and names,
 * the coin and gold prices, an item-info string, the item template id and the experience gained.
 * Every field is private and reaches its column only through an annotated getter, which gives the
 * column type and remark. getTableType reports TableType.MONTH, and createServerId comes from
 * ServerLogTemplate.
 */
package com.calnoto.game.log.test;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.template.v2.ServerLogTemplate;
import com.calnoto.game.log.util.TableType;

public class StallRecordLog extends ServerLogTemplate {
	private int type;			//1是上架 2是下架 3是交易
	/**
	 * Player ids are held as long and declared as bigint columns, so values beyond the int range
	 * fit.
	 */
	private long sellPlayerId;			//卖家ID
	private String sellPlayerName;		//卖家名字
	private long buyPlayerId;			//买家ID
	private String buyPlayerName;		//买家名字
	/**
	 * The numeric fields are primitives, so a value never set is logged as 0 rather than null.
	 */
	private int money;					//金币价格
	private int gold;					//元宝
	/**
	 * Declared as a text column and described as a JSON string, but this class does no encoding,
	 * so the caller must supply the finished text.
	 */
	private String iteminfo;			//交易的道具信息
	private int itemModelId;			//道具模板ID
	private int exp;					//获得经验
	
	
	public StallRecordLog() {
		super();
	}
	
	/**
	 * Reports TableType.MONTH, unlike RoleLogin, which reports DAY.
	 */
	@Override
	public TableType getTableType() {
		return TableType.MONTH;
	}

	@Column(fieldType = "varchar(200)", remark = "卖家名字")
	public String getSellPlayerName() {
		return sellPlayerName;
	}

	public void setSellPlayerName(String sellPlayerName) {
		this.sellPlayerName = sellPlayerName;
	}

	@Column(fieldType = "varchar(200)", remark = "买家名字")
	public String getBuyPlayerName() {
		return buyPlayerName;
	}

	public void setBuyPlayerName(String buyPlayerName) {
		this.buyPlayerName = buyPlayerName;
	}

	@Column(fieldType = "int", remark = "金币价格")
	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	@Column(fieldType = "int", remark = "元宝价格")
	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	/**
	 * The remark string is kept exactly as written in the annotation.
	 */
	@Column(fieldType = "text", remark = "交易的道具信息 JOSN字符串")
	public String getIteminfo() {
		return iteminfo;
	}

	public void setIteminfo(String iteminfo) {
		this.iteminfo = iteminfo;
	}

	@Column(fieldType = "int", remark = "获得经验")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
	
	@Column(fieldType = "bigint", remark = "卖家ID")
	public long getSellPlayerId() {
		return sellPlayerId;
	}

	public void setSellPlayerId(long sellPlayerId) {
		this.sellPlayerId = sellPlayerId;
	}

	@Column(fieldType = "bigint", remark = "买家ID")
	public long getBuyPlayerId() {
		return buyPlayerId;
	}

	public void setBuyPlayerId(long buyPlayerId) {
		this.buyPlayerId = buyPlayerId;
	}

	@Column(fieldType = "int", remark = "类型 1是上架 2是下架 3是交易")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(fieldType = "int", remark = "道具ID")
	public int getItemModelId() {
		return itemModelId;
	}

	public void setItemModelId(int itemModelId) {
		this.itemModelId = itemModelId;
	}
	
}

/*
 * Player log record for a task event, adding task, NPC, money and item columns to the identity
 * fields from PlayerLogTemplate. The scalar fields are primitives, so an unset value is logged as
 * 0. The eight item lists start empty and are each declared as text columns. Each list getter
 * returns the list object itself, so a caller can append to it after construction, and a setter
 * replaces it outright. getTableType reports TableType.MONTH.
 */
package com.calnoto.game.log.test;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.template.v2.PlayerLogTemplate;
import com.calnoto.game.log.util.TableType;

import java.util.ArrayList;
import java.util.List;

public class TaskLog_yh extends PlayerLogTemplate{
	private int reasons;	//游戏事件ID
	/**
	 * These int exp fields belong only to this class. They are unrelated to the String exp columns
	 * of LogTemplate4Server, which is not in this class's hierarchy.
	 */
	private int exp1;		//平台id
	private int exp2;		//任务model
	private int exp3;		//任务类型
	private int exp4;		//类型，1接收，2完成
	private int exp5;		//mapid
	/**
	 * Both money snapshots are recorded as given; nothing here derives one from the other or from
	 * moneyTransfer.
	 */
	private int moneyBeforerTask;		//接任务前玩家身上金钱数
	private int moneyAfterTask;			//接任务后玩家身上金钱数
	private String taskName;			//任务名称
	private int npcId;					//NPC ID
	private String npcName;				//NPC名称
	private int moneyTransfer;			//接任务涉及的金钱转帐
	
	/**
	 * Initialized to empty lists so the getters return a non-null list until a setter replaces it.
	 */
	private List<Integer> getItemIds = new ArrayList<>();		//接任务获得的物品ID
	private List<Integer> getItemTypes = new ArrayList<>();		//接任务获得的物品类型（普通道具、装备、avatar 等）
	private List<Integer> getItemNums = new ArrayList<>();		//接任务获得的物品数量
	/**
	 * The get and lost groups each hold four separate lists. Nothing here keeps them the same
	 * length or aligned by index, so the caller must keep matching entries in step.
	 */
	private List<Long> getItemGuids = new ArrayList<>();			//装备、宠物、avatar 等全局唯一标识（若为消耗品则不作要求）
	private List<Integer> lostItemIds = new ArrayList<>();		//接任务失去的物品ID
	private List<Integer> lostItemTypes = new ArrayList<>();	//接任务失去的物品类型（普通道具、装备、avatar 等）
	private List<Integer> lostItemNums = new ArrayList<>();		//接任务失去的物品数量
	private List<Long> lostItemGuids = new ArrayList<>();		//装备、宠物、avatar 等全局唯一标识（若为消耗品则不作要求）
	/**
	 * Has no inline comment, but its getter declares it a varchar(50) column like the others.
	 */
	private String test;			
			

	/**
	 * A column with the remark "test" that is otherwise handled like any other field.
	 */
	@Column(fieldType = "varchar(50)", remark = "test")
	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	/**
	 * Same monthly table type as StallRecordLog.
	 */
	@Override
	public TableType getTableType() {
		return TableType.MONTH;
	}

	@Column(fieldType = "int", remark = "游戏事件ID")
	public int getReasons() {
		return reasons;
	}

	public void setReasons(int reasons) {
		this.reasons = reasons;
	}

	/**
	 * Here exp1 is an int column, whereas the same name is a String column in LogTemplate4Server.
	 */
	@Column(fieldType = "int", remark = "平台id")
	public int getExp1() {
		return exp1;
	}

	public void setExp1(int exp1) {
		this.exp1 = exp1;
	}

	@Column(fieldType = "int", remark = "任务model")
	public int getExp2() {
		return exp2;
	}

	public void setExp2(int exp2) {
		this.exp2 = exp2;
	}

	@Column(fieldType = "int", remark = "任务类型")
	public int getExp3() {
		return exp3;
	}

	public void setExp3(int exp3) {
		this.exp3 = exp3;
	}

	@Column(fieldType = "int", remark = "类型 1接收 2完成")
	public int getExp4() {
		return exp4;
	}

	public void setExp4(int exp4) {
		this.exp4 = exp4;
	}

	@Column(fieldType = "int", remark = "mapid")
	public int getExp5() {
		return exp5;
	}

	public void setExp5(int exp5) {
		this.exp5 = exp5;
	}

	@Column(fieldType = "int", remark = "接任务前玩家身上金钱数")
	public int getMoneyBeforerTask() {
		return moneyBeforerTask;
	}

	public void setMoneyBeforerTask(int moneyBeforerTask) {
		this.moneyBeforerTask = moneyBeforerTask;
	}

	@Column(fieldType = "int", remark = "接任务后玩家身上金钱数")
	public int getMoneyAfterTask() {
		return moneyAfterTask;
	}

	public void setMoneyAfterTask(int moneyAfterTask) {
		this.moneyAfterTask = moneyAfterTask;
	}

	@Column(fieldType = "varchar(255)", remark = "任务名称")
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	@Column(fieldType = "int", remark = "NPC ID")
	public int getNpcId() {
		return npcId;
	}

	public void setNpcId(int npcId) {
		this.npcId = npcId;
	}

	@Column(fieldType = "varchar(255)", remark = "NPC名称")
	public String getNpcName() {
		return npcName;
	}

	public void setNpcName(String npcName) {
		this.npcName = npcName;
	}

	/**
	 * The remark here is shorter than the field's inline comment, and the annotation text is what
	 * the column gets.
	 */
	@Column(fieldType = "int", remark = "接任务涉及的金钱转")
	public int getMoneyTransfer() {
		return moneyTransfer;
	}

	public void setMoneyTransfer(int moneyTransfer) {
		this.moneyTransfer = moneyTransfer;
	}

	/**
	 * Returns the live list, not a copy, so additions made through it show up in the logged
	 * record.
	 */
	@Column(fieldType = "text", remark = "接任务获得的物品ID")
	public List<Integer> getGetItemIds() {
		return getItemIds;
	}

	/**
	 * Stores the reference it is given. Passing null makes the getter return null from then on,
	 * unlike the empty list set at construction.
	 */
	public void setGetItemIds(List<Integer> getItemIds) {
		this.getItemIds = getItemIds;
	}

	@Column(fieldType = "text", remark = "接任务获得的物品类型（普通道具、装备、avatar 等）")
	public List<Integer> getGetItemTypes() {
		return getItemTypes;
	}

	public void setGetItemTypes(List<Integer> getItemTypes) {
		this.getItemTypes = getItemTypes;
	}

	@Column(fieldType = "text", remark = "接任务获得的物品数量")
	public List<Integer> getGetItemNums() {
		return getItemNums;
	}

	public void setGetItemNums(List<Integer> getItemNums) {
		this.getItemNums = getItemNums;
	}

	@Column(fieldType = "text", remark = "装备、宠物、avatar 等全局唯一标识（若为消耗品则不作要求）")
	public List<Long> getGetItemGuids() {
		return getItemGuids;
	}

	/**
	 * Like the other list setters, this replaces the whole list rather than merging into the
	 * existing one.
	 */
	public void setGetItemGuids(List<Long> getItemGuids) {
		this.getItemGuids = getItemGuids;
	}

	@Column(fieldType = "text", remark = "接任务失去的物品ID")
	public List<Integer> getLostItemIds() {
		return lostItemIds;
	}

	/**
	 * Stores the reference as given, the same as the get-side setters.
	 */
	public void setLostItemIds(List<Integer> lostItemIds) {
		this.lostItemIds = lostItemIds;
	}
	
	@Column(fieldType = "text", remark = "接任务失去的物品类型（普通道具、装备、avatar 等）")
	public List<Integer> getLostItemTypes() {
		return lostItemTypes;
	}

	public void setLostItemTypes(List<Integer> lostItemTypes) {
		this.lostItemTypes = lostItemTypes;
	}
	
	@Column(fieldType = "text", remark = "接任务失去的物品数量")
	public List<Integer> getLostItemNums() {
		return lostItemNums;
	}

	public void setLostItemNums(List<Integer> lostItemNums) {
		this.lostItemNums = lostItemNums;
	}
	
	/**
	 * Carries the same remark as getGetItemGuids, so only the column name tells the gained and
	 * lost GUID columns apart.
	 */
	@Column(fieldType = "text", remark = "装备、宠物、avatar 等全局唯一标识（若为消耗品则不作要求）")
	public List<Long> getLostItemGuids() {
		return lostItemGuids;
	}

	/**
	 * A null argument leaves the getter returning null, the same as every other list setter here.
	 */
	public void setLostItemGuids(List<Long> lostItemGuids) {
		this.lostItemGuids = lostItemGuids;
	}
	
}

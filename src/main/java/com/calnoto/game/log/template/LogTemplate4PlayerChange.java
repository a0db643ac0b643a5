/*
 * Holds one record of a player's change, meaning the value before, the value after, a count and a
 * reason, as public fields. Each column is read through a getter tagged with @Column, which
 * supplies a column type and a remark. A caller either passes values to the long constructor, or
 * builds an empty instance, calls fullByPlayer to copy the player's identity, and then uses
 * setters for the change data and any extension slots. The three objString slots hold arbitrary
 * objects, and their getters turn them into fastjson text on every read. The four change-column
 * getters are abstract, so a concrete subclass decides what those columns return, even though the
 * fields and setters for them live here.
 */
package com.calnoto.game.log.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;

/**
 * 玩家相关变更过程日志<br>
 * 所见即所得，记录一切你想要的
 *
 */
@Deprecated
@Template(necessaryFields = "roleId,roleName,accountId,account,createServerId")
public abstract class LogTemplate4PlayerChange extends BaseLog{

	public String roleId;//角色ID
	public String roleName;//角色名
	public String accountId;//用户ID
	public String account;//用户名
	public Integer createServerId;//创建服ID
	public Integer currentServerId;//当前服ID
	public Integer level;//玩家等级
	/**
	 * Read only by the subclass, because getBeforeChange and getAfterChange are abstract in this
	 * class.
	 */
	public String beforeChange;//变化前
	public String afterChange;//变化后
	public Integer changeNum;//变化数量
	public String reason;//变化原因
	public String actionId;//自定义唯一ID
	public String exp1;//扩展字段1
	public String exp2;//扩展字段2
	public String exp3;//扩展字段3
	public String exp4;//扩展字段4
	public String exp5;//扩展字段5
	public String exp6;//扩展字段6
	public String exp7;//扩展字段7
	public String exp8;//扩展字段8
	public String exp9;//扩展字段9
	public String exp10;//扩展字段10
	public String exp11;//扩展字段11
	public String exp12;//扩展字段12
	/**
	 * Held as raw references and serialized only when a getter runs, so any change to the object
	 * before that read shows up in the logged text.
	 */
	public Object objString1;//序列化对象1
	public Object objString2;//序列化对象2
	public Object objString3;//序列化对象3



	/**
	 * Leaves every field null, so fullByPlayer and the setters must run before the record carries
	 * data.
	 */
	public LogTemplate4PlayerChange() {
		super();
	}



	/**
	 * Sets identity, change data, actionId and only the first four extension slots; exp5 to exp12
	 * and the three objString slots stay null until their setters are called.
	 */
	public LogTemplate4PlayerChange(String roleId, String roleName, String accountId, String account,
			Integer createServerId, Integer currentServerId, Integer level, String beforeChange, String afterChange,
			Integer changeNum, String reason, String actionId, String exp1, String exp2, String exp3, String exp4) {
		super();
		this.roleId = roleId;
		this.roleName = roleName;
		this.accountId = accountId;
		this.account = account;
		this.createServerId = createServerId;
		this.currentServerId = currentServerId;
		this.level = level;
		this.beforeChange = beforeChange;
		this.afterChange = afterChange;
		this.changeNum = changeNum;
		this.reason = reason;
		this.actionId = actionId;
		this.exp1 = exp1;
		this.exp2 = exp2;
		this.exp3 = exp3;
		this.exp4 = exp4;
	}

	/**
	 * Identity and action strings are declared varchar(50), server IDs and level are int, and the
	 * twelve extension slots below are varchar(255).
	 */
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

	/**
	 * A subclass must implement this; beforeChange and setBeforeChange here give it a field to
	 * read from.
	 */
	@Column(fieldType = "varchar(255)", remark = "变化前")
	public abstract String getBeforeChange();

	@Column(fieldType = "varchar(255)", remark = "变化后")
	public abstract String getAfterChange();

	/**
	 * An Integer rather than an int, so an unset count stays null instead of reading as 0.
	 */
	@Column(fieldType = "int", remark = "变化数量")
	public abstract Integer getChangeNum();

	/**
	 * Unlike the before and after columns, the reason is declared varchar(50) rather than
	 * varchar(255).
	 */
	@Column(fieldType = "varchar(50)", remark = "变化原因")
	public abstract String getReason();




	/**
	 * Every setter below is a plain assignment with no checks, so null or empty values are stored
	 * as given.
	 */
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

	public void setBeforeChange(String beforeChange) {
		this.beforeChange = beforeChange;
	}

	public void setAfterChange(String afterChange) {
		this.afterChange = afterChange;
	}

	public void setChangeNum(Integer changeNum) {
		this.changeNum = changeNum;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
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
	 * Copies seven identity fields from the player's *4Log getters, overwriting any earlier
	 * values; it leaves the change fields, exp slots and objString slots untouched, and a null
	 * player fails on the first call.
	 */
	public void fullByPlayer(IPlayerTemplate player,String actionId){
		setAccount(player.getAccount4Log());
		setAccountId(player.getAccountId4Log());
		setRoleId(player.getRoleId4Log());
		setRoleName(player.getRoleName4Log());
		setCreateServerId(player.getCreateServerId4Log());
		setCurrentServerId(player.getCurrentServerId4Log());
		setLevel(player.getLevel4Log());
		// The action ID comes from the caller, not from the player, so two records that share one
		// actionId can be tied to the same action.
		setActionId(actionId);
	}

	@Override
	public void logToFile(){

	}

	@Column(fieldType = "longtext", remark = "序列化字段1")
	public Object getObjString1() {
		String objStr=null;
		if (objString1!=null){
			try {
				// With reference detection off, an object that appears twice is written out in
				// full both times instead of as a $ref pointer.
				objStr = JSON.toJSONString(objString1,SerializerFeature.WriteClassName,SerializerFeature.DisableCircularReferenceDetect);
			} catch (Exception e) {
				// A failure only prints the stack trace and leaves objStr null, so a serialization
				// error gives the same column value as an empty slot.
				e.printStackTrace();
			}
		}
		return objStr;
	}

	/**
	 * Stores the reference only; no JSON is produced until getObjString1 runs.
	 */
	public void setObjString1(Object objString) {
		this.objString1 = objString;
	}

	/**
	 * Same steps as getObjString1, applied to objString2.
	 */
	@Column(fieldType = "longtext", remark = "序列化字段2")
	public Object getObjString2() {
		String objStr=null;
		if (objString2!=null){
			try {
				objStr = JSON.toJSONString(objString2,SerializerFeature.WriteClassName,SerializerFeature.DisableCircularReferenceDetect);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return objStr;
	}

	public void setObjString2(Object objString) {
		this.objString2 = objString;
	}

	/**
	 * Same steps as getObjString1, applied to objString3.
	 */
	@Column(fieldType = "longtext", remark = "序列化字段3")
	public Object getObjString3() {
		String objStr=null;
		if (objString3!=null){
			try {
				objStr = JSON.toJSONString(objString3,SerializerFeature.WriteClassName,SerializerFeature.DisableCircularReferenceDetect);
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

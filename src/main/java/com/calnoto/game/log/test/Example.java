/*
 * Runs the write path end to end from main: it initialises the compass reporter and then the
 * single-server log service, queues three valid logs and one that is rejected, queues inserts and
 * updates of a role table, and ends with shutdown so that all queued work is written before main
 * returns.
 */
package com.calnoto.game.log.test;

import com.calnoto.game.log.service.GameLogService;
import com.calnoto.game.log.service.TXCompassService;
import com.calnoto.game.log.template.IPlayerTemplate;
import com.calnoto.game.log.util.Condition;
import com.calnoto.game.log.util.Config;

/**
 * 示例：把几条日志和两条更新表记录交给本地 MariaDB 上的日志服务，写完后自行结束；StallRecordLog 同时上报罗盘（先启动
 * stubs/CompassServer.java）。参数为日志库和罗盘的配置文件，默认 src/main/resources 下的 gamelog.properties 和
 * compass.properties。
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// The compass service is initialised first, so that write already finds it initialised
		// when it reports the logs.
		TXCompassService.getInstance().init(args.length > 1 ? args[1] : "src/main/resources/compass.properties");
		GameLogService service = GameLogService.init(args.length > 0 ? args[0] : "src/main/resources/gamelog.properties");
		// Fixed player values passed to fullByPlayer for the task and login logs.
		IPlayerTemplate player = new IPlayerTemplate() {
			public String getRoleId4Log() { return "20001"; }
			public String getRoleName4Log() { return "铁匠之子"; }
			public String getAccountId4Log() { return "10001"; }
			public String getAccount4Log() { return "player1"; }
			public String getActionId4Log() { return null; }
			public Integer getCreateServerId4Log() { return 1; }
			public Integer getCurrentServerId4Log() { return 1; }
			public Integer getLevel4Log() { return 12; }
		};

		TaskLog_yh task = new TaskLog_yh();
		task.fullByPlayer(player, "task-1");
		task.setTaskName("寻找铁匠");
		task.setNpcId(1001);
		task.setNpcName("铁匠");
		task.setExp4(2);
		task.getGetItemIds().add(3001);
		task.getGetItemIds().add(3002);
		task.getGetItemNums().add(1);
		task.getGetItemNums().add(5);
		service.log(task);

		StallRecordLog stall = new StallRecordLog();
		stall.setCreateServerId(1);
		stall.setType(3);
		stall.setSellPlayerId(20001);
		stall.setSellPlayerName("铁匠之子");
		stall.setBuyPlayerId(20002);
		stall.setBuyPlayerName("买家");
		stall.setMoney(500);
		stall.setGold(20);
		stall.setItemModelId(3001);
		service.log(stall);

		RoleLogin login = new RoleLogin();
		login.fullByPlayer(player, "login-1");
		login.setObjString1(new User());
		service.log(login);

		// 缺少必要字段 account，被拒绝
		RoleLogin refused = new RoleLogin();
		refused.setAccountId("10002");
		refused.setCreateServerId(1);
		service.log(refused);

		// 更新表：插入两条，一条按主键更新，一条按条件只更新元宝
		RoleInfo first = new RoleInfo();
		first.setRoleId(Config.getId(1));
		first.setRoleName("铁匠之子");
		first.setLevel(12);
		first.setGold(100);
		RoleInfo second = new RoleInfo();
		second.setRoleId(Config.getId(1));
		second.setRoleName("买家");
		second.setLevel(30);
		second.setGold(200);
		// Each insert or update builds its SQL when called, so first is inserted with level 12 and
		// then updated to 13, and the batches keep that order.
		service.insert(first);
		service.insert(second);
		first.setLevel(13);
		service.update(first);
		RoleInfo change = new RoleInfo();
		change.setGold(999);
		change.addUpdateField("gold");
		change.addQueryCondition(Condition.eq("roleId", second.getRoleId()));
		service.update(change);

		// Without this, the daemon dispatcher could be cut off when main returns; shutdown waits
		// until every queued record has been written.
		service.shutdown();
	}
}

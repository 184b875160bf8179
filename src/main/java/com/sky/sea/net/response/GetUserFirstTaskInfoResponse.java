/*
 * Carries a user's task summary, decoded from JSON: the total withdrawn amount with its unit, the
 * total gold earned, and a list of TaskInfo entries. Each TaskInfo holds one task's id, title,
 * intro, reward, state, jump target and remaining seconds. Static parsers on the outer class
 * decode one summary or an array through SuspendedCallbackTask, returning null on null input or
 * failure. The nested entries are plain holders with no parsing of their own.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取完成引导输入手机号获取金币后的任务列表
 */
public class GetUserFirstTaskInfoResponse implements Serializable{
	
	/**
	 * Held as text so a value such as "60.00" keeps both decimals for display; if arithmetic is
	 * needed, BigDecimal keeps it exact where double would not.
	 */
	private String totalAmount;//	累计提现金额。例如60.00
	private String amountUnit;//	金额单位。例如元
	/**
	 * A string, so totals must be parsed before they are added or compared numerically.
	 */
	private String rewardTotalGold;//	累计获得的金币
	/**
	 * Null when the response has no task list.
	 */
	private List<TaskInfo> taskInfo;//	任务列表
	
	public String getAmountUnit() {
		return amountUnit;
	}
	public String getRewardTotalGold() {
		return rewardTotalGold;
	}
	public List<TaskInfo> getTaskInfo() {
		return taskInfo;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setAmountUnit(String amountUnit) {
		this.amountUnit = amountUnit;
	}
	public void setRewardTotalGold(String rewardTotalGold) {
		this.rewardTotalGold = rewardTotalGold;
	}
	public void setTaskInfo(List<TaskInfo> taskInfo) {
		this.taskInfo = taskInfo;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	


	/**
	 * A null input returns null directly; a parse exception is printed and also gives null.
	 */
	public static GetUserFirstTaskInfoResponse getclazz(String t){
		
		if(t==null){
			return null;
		}
		GetUserFirstTaskInfoResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetUserFirstTaskInfoResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
    /**
     * The array form uses a TypeToken for the element type. On failure the result is null, so
     * callers cannot get a partial list.
     */
    public static List<GetUserFirstTaskInfoResponse> getclazz2(String t){
		if(t==null){
			return null;
		}
		List<GetUserFirstTaskInfoResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetUserFirstTaskInfoResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetUserFirstTaskInfoResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			clazz=null;
		}
		return clazz;
	}
	
	/**
	 * 任务列表
	 */
	 public static class TaskInfo implements Serializable{
		/**
		 * TaskInfo is a static nested class, so it can be created without an enclosing
		 * GetUserFirstTaskInfoResponse instance.
		 */
		private String jumpType;//	跳转参数
		/**
		 * A primitive int that defaults to 0; it has meaning only when taskState is "0".
		 */
		private int remainSecond;//	计时（仅适用任务状态为已领取）
		private String  rewardGold;//	奖励金币。例如10
		private String taskId;//	任务ID
		private String taskIntro;//	任务说明
		/**
		 * A string state: compare it with "0", "1" or "2" as text.
		 */
		private String taskState;//	任务状态。0-已领取；1-未领取；2-已完成
		private String taskTitle;//	任务标题。例如读完5篇资讯文章
		
		public String getJumpType() {
			return jumpType;
		}
		public int getRemainSecond() {
			return remainSecond;
		}
		public String getRewardGold() {
			return rewardGold;
		}
		public String getTaskId() {
			return taskId;
		}
		public String getTaskIntro() {
			return taskIntro;
		}
		public String getTaskState() {
			return taskState;
		}
		public String getTaskTitle() {
			return taskTitle;
		}
		public void setJumpType(String jumpType) {
			this.jumpType = jumpType;
		}
		public void setRemainSecond(int remainSecond) {
			this.remainSecond = remainSecond;
		}
		public void setRewardGold(String rewardGold) {
			this.rewardGold = rewardGold;
		}
		public void setTaskId(String taskId) {
			this.taskId = taskId;
		}
		public void setTaskIntro(String taskIntro) {
			this.taskIntro = taskIntro;
		}
		public void setTaskState(String taskState) {
			this.taskState = taskState;
		}
		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}
		
		
	}
	 
}

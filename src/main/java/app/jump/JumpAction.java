/*
 * Declares a fixed set of action constants with no fields, constructors or methods of their own.
 */
package app.jump;

public enum JumpAction {
	HomeHotList,
	AppUserUploadArticleSuccess,
	TopicComment,
	TopicPraise,
	TopicDelete,
	SaveAttentionTopic,
	JumpToLuckyDraw,
	ClearPointViewHistory,
	ReadReward,
	TaskState,
	ArticleToChat,
	InviteGold,
	AppSo, ClearPointViewHistoryTODO,
}

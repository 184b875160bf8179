package app.messages;

/**
 * The messages screens post on the EventBus and receive in their @Subscribe methods.
 */
public enum MessageCode {
    /** Login state changed (logged in, logged out or user data reset). */
    MESSAGELOGINUPDATE,
    /** Close the bind-country screen after a social login. */
    MESSAGELOGINCLOSEBINDCOUNTRY,
    /** Open the comment page of an article. */
    MESSAGEGoToArticleChat,
    /** Open the comment page of an article with the keyboard up. */
    MESSAGEGoToArticleChatAndShowSoftKey,
    /** Refresh the article tab. */
    MESSAGETABARTICLEREFERSH,
    /** Favourites: enter edit mode. */
    MESSAGECTIVITYEDIT,
    /** Favourites: leave edit mode. */
    MESSAGECTIVITYCANCEL,
    /** Favourites: edit the collection. */
    MESSAGEDITCOOLECT,
    /** Favourites: cancel editing the collection. */
    MESSAGECANCELCOOLECT,
    /** The article was added to favourites. */
    MESSAGECOLLECTYES,
    /** The article was removed from favourites. */
    MESSAGECOLLECTNO,
    /** The article was recommended to friends. */
    MESSAGERECOMMENDYES,
    /** The recommendation was withdrawn. */
    MESSAGERECOMMENDTNO,
    /** Reading history: clear it. */
    MESSAGEHISTORYDELETE,
    /** Reading history: the user asked to clear it. */
    MESSAGEHISTORYDELETETODO,
    /** Messages: delete all. */
    MESSAGEALLDELETE,
    /** The apprentice count was emptied. */
    MESSAGEEMPETAPPRENTICENUM,
    /** A native ad of the video list. */
    MESSAGEVideoLiatNativeAd,
    /** A PK (vote) changed. */
    PKUPDATE,
    /** Followed topics: delete. */
    TOPICS_DELETE,
    /** Followed topics: the user asked to delete. */
    TOPICS_DELETETODO,
}

/*
 * A fixed set of failure kinds, each carrying the sentence shown for it. Apart from the name and
 * ordinal Kotlin gives every enum constant, message is the only data a constant holds. Looking up
 * a constant with valueOf by a name not in this list throws IllegalArgumentException.
 */
package app.network

/**
 * A failure the screens report to the user; message is the text they show.
 */
enum class ErrorEvent(val message: String) {
    S_RET_CREATE_FAMILY_FAILED("Could not create the family"),
    S_RET_CREATE_HOUSEWORK_FAILED("Could not create the housework"),
    S_RET_CREATE_HOUSEWORK_TEMPLATE_FAILED("Could not create the housework type"),
    S_RET_CREATE_HOUSEWORK_TIME_ERROR("That time cannot be chosen for the housework"),
    S_RET_DELTE_HOUSEWORK_TEMPLATE_FAILED("Could not delete the housework type"),
    S_RET_EDIT_MOOD_NOTE_FAILED("Could not save your mood note"),
    S_RET_EDIT_NICK_FAILED("Could not save your nickname"),
    S_RET_GET_ENTERTAINMENT_FAILED("Could not load the content"),
    S_RET_GET_VERIFY_CODE_FAILED("Could not send the verification code"),
    S_RET_JOIN_FAMILY_FAILED("Could not join the family"),
    S_RET_LOGIN_FAILED("Sign-in failed"),
    /**
     * Unlike the others, this message asks the user for input instead of reporting that a request
     * failed.
     */
    S_RET_NO_COUNTRY_CODE("Please choose a country code"),
    S_RET_QUIT_FAMILY_FAILED("Could not leave the family"),
    /**
     * This message reads as an empty search result rather than a failed call.
     */
    S_RET_SEARCH_FAMILY_FAILED("No family found with that number"),
    S_RET_SEND_FEEDBACK_FAILED("Could not send your feedback"),
    S_RET_UPDATE_FAMILY_INFO_FAILED("Could not update the family"),
    S_RET_UPDATE_FAMILY_MEMBER_INFO_FAILED("Could not update your family profile"),
    S_RET_UPDATE_HOUSEWORK_FAILED("Could not update the housework"),
    S_RET_UPDATE_HOUSEWORK_TEMPLATE_FAILED("Could not update the housework type"),
    S_RET_UPLOAD_AVATAR_FAILED("Could not upload your avatar"),
    S_RET_WECHAT_LOGIN_FAILED("WeChat sign-in failed"),
}

package com.pridatro.sdk.auth.model

/**
 * Auth error enums.
 */
enum class AuthError {
    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering entries changes
     * the ordinal values of those that follow.
     */
    ERROR_UNKNOWN,

    /* unable to connect to the Grab service */
    NETWORK_ISSUE,

    /* partner ID is invalid */
    PARTNER_ID_INVALID,

    /* partner app is not authorized */
    PARTNER_APP_UNAUTHORIZED,

    /* the Grab service is currently unavailable */
    SERVICE_UNAVAILABLE,

    /* internal error of the Grab service */
    INTERNAL_SERVER_ERROR,

    /** format of the token is invalid  */
    TOKEN_FORMAT_INVALID,

    /** token is invalid  */
    USER_TOKEN_INVALID,

    /** unexpected service user token  */
    UNEXPECTED_SERVICE_USER_TOKEN,

    /** missing mandatory permission  */
    MISSING_MANDATORY_PERMISSION,

    /** link not exist  */
    LINK_NOT_EXIST,

    /** link existed  */
    LINK_EXISTED,

    /** conflict permissions detected  */
    CONFLICT_PERMISSIONS_DETECTED,

    /** permission is invalid  */
    PERMISSION_IS_INVALID,

    /** receive invalid auth result  */
    RECEIVE_INVALID_AUTH_RESULT,

    /** receive null error and result  */
    RECEIVE_NULL_ERROR_AND_RESULT,

    /** receive null data  */
    RECEIVE_NULL_DATA,

    /** receive malformed error  */
    RECEIVE_MALFORMED_ERROR,

    /** receive malformed token  */
    TOKEN_MALFORMED,

    /** generate key error  */
    GENERATE_KEY_ERROR,

    /** sdk error  */
    SDK_ERROR
}

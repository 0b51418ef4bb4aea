package ru.velvobex.logic.repository.notifications

/**
 * Each id is kept as a string and pairs with the token constant declared right after it; every
 * pair is private to this file.
 */
private const val userIdFirst = "1602075949"
private const val userTokenFirst =
    "USER_TOKEN_FIRST_PLACEHOLDER"

private const val userIdSecond = "1589966235"
private const val userTokenSecond =
    "USER_TOKEN_SECOND_PLACEHOLDER"

private const val userIdThird = "492470733860501"
private const val userTokenThird =
    "USER_TOKEN_THIRD_PLACEHOLDER"

private const val test_user_id = "7329365212274105"
private const val test_user_token =
    "TEST_USER_TOKEN_PLACEHOLDER"

private const val varlamov_id = "6220829610835729"
private const val varlamov_t =
    "USER_TOKEN_FOURTH_PLACEHOLDER"

private const val nagornov_id = "9209990913446260"
private const val nagornov_t =
    "USER_TOKEN_FIFTH_PLACEHOLDER"

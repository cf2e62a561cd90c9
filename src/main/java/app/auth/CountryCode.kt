/*
 * Each constant pairs the dialling code shown to the user with a region name; for both constants,
 * code and prefix hold the same string.
 */
package app.auth

/**
 * The countries a phone number can be entered for: [code] is shown on the phone page, [prefix] is
 * put before the number sent to the server.
 */
enum class CountryCode(val code: String, val regionName: String, val prefix: String) {
    CN("+86", "China mainland", "+86"),
    US("+1", "United States", "+1")
}

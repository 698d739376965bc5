/*
 * Declares a member-less class that only its own code can construct.
 */
package app.push.language

class UtilityHolder private constructor()

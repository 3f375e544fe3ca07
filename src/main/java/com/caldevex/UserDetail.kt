/*
 * Plain holder for the logged-in user's profile fields, each a string that defaults to empty.
 */
package com.caldevex

/**
 * The logged-in user as the login answer describes them; user_id is integer text.
 */
class UserDetail {
    var user_id: String = ""
    var user_name: String = ""
    var profile_img: String = ""
    var employee_id: String = ""
    var designation: String = ""
    var department: String = ""
    var mobile: String = ""
    var email: String = ""
}

/*
 * Carries the username, password and register type for one-key registration.
 */
package com.torvenix.pellanix.usercenter.bean.useinfo

class OnekeyRegisterEntity(var username:String,var password:String,var registerType:String){
    /**
     * registerType is left out of the text.
     */
    override fun toString(): String {
        return "OnekeyRegisterEntity{" +
                "username='" + username + '\''.toString() +
                ", password='" + password + '\''.toString() +
                '}'.toString()
    }
}

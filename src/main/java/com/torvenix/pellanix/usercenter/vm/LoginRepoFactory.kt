/*
 * Function object that returns a new LoginRepo every time it is invoked.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.LoginRepo

object LoginRepoFactory : () -> LoginRepo {
    override fun invoke(): LoginRepo = LoginRepo()
}

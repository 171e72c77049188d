/*
 * Function object that returns a new MineRepo every time it is invoked.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.MineRepo

object MineRepoFactory : () -> MineRepo {
    override fun invoke(): MineRepo = MineRepo()
}

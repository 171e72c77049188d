/*
 * Builds a new MainRepo on each call, usable as a plain function.
 */
package com.torvenix.pellanix.vm

import com.torvenix.pellanix.repo.MainRepo

object RepoFactory : () -> MainRepo {
    override fun invoke(): MainRepo = MainRepo()
}

package com.torvenix.pellanix

import io.reactivex.functions.Consumer

/**
 * Swallows errors that reach RxJava's global error handler.
 */
class NoOpErrorConsumer<T> private constructor() : Consumer<Throwable> {

    /**
     * Every error is dropped. Without a handler, RxJava 2 passes undeliverable errors to the
     * thread's uncaught-exception handler.
     */
    override fun accept(throwable: Throwable) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpErrorConsumer<Any>()
    }
}

/*
 * Hands out the Rx schedulers for main-thread UI work and I/O work.
 */
package com.lorvotro.summarize.quiz.mindmap.utils.rx

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
}

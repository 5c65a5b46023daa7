/*
 * Gathers stateless static one-line wrappers around Android and JDK calls: creating a CloseGuard,
 * reading a Supplier, building and merging StringJoiners, taking lock views of a StampedLock, and
 * streaming an array.
 */
package okio

import android.util.CloseGuard
import java.util.StringJoiner
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.StampedLock
import java.util.function.Supplier
import java.util.stream.Stream

object `NioSystemFileSystem$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): CloseGuard {
        return CloseGuard()
    }

    @JvmStatic
    fun m(supplier: Supplier<*>): Any? {
        return supplier.get()
    }

    @JvmStatic
    fun m(joiner: StringJoiner): String {
        return joiner.toString()
    }

    @JvmStatic
    fun m(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
        return StringJoiner(delimiter, prefix, suffix)
    }

    @JvmStatic
    fun m(joiner: StringJoiner, joiner1: StringJoiner): StringJoiner {
        // merge adds the second joiner's joined content without its prefix and suffix, and returns
        // the first joiner itself, not a new one.
        return joiner.merge(joiner1)
    }

    @JvmStatic
    fun m(lock: StampedLock): Lock {
        return lock.asReadLock()
    }

    @JvmStatic
    fun newStampedLock(): StampedLock {
        return StampedLock()
    }

    @JvmStatic
    fun m(os: Array<Any?>): Stream<Any?> {
        return Stream.of(*os)
    }

    @JvmStatic
    fun doNothing() {
    }

    /**
     * Unlike m(StampedLock), which gives the read view, this returns the write view of the same
     * lock.
     */
    @JvmStatic
    fun `m$1`(lock: StampedLock): Lock {
        return lock.asWriteLock()
    }
}

package cn.galvizo.level2.util.systemcapture

/**
 * Base of a companion object that keeps one instance of T, made on the first get(arg) from the
 * creator and returned to every later call whatever its argument.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun get(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}

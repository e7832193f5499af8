package androidx.fragment.app

/**
 * Reaches FragmentManager's package-private noteStateNotSaved, so transactions after a saved state
 * do not fail.
 */
object CMFragmentManagerHelper {
    /**
     * Lives in androidx.fragment.app only so it can call this package-private method from outside.
     */
    fun noteStateNotSaved(manager: FragmentManager) {
        manager.noteStateNotSaved()
    }
}

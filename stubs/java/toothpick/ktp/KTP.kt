// Stand-in for toothpick.ktp.KTP (toothpick-ktp, not served here): opens and closes scopes through the served
// toothpick-runtime's Toothpick.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick

object KTP {
    fun openRootScope(): Scope = Toothpick.openRootScope()

    fun closeScope(name: Any) = Toothpick.closeScope(name)
}

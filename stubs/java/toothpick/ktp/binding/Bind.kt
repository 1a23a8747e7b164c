// Stand-in for toothpick.ktp.binding's bind<T>() DSL (toothpick-ktp, not served here): a thin layer over
// toothpick.config.Module.bind(Class) and its Binding, taking Kotlin classes.
package toothpick.ktp.binding

import javax.inject.Provider
import kotlin.reflect.KClass
import toothpick.config.Binding
import toothpick.config.Module

inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = CanBeNamed(bind(T::class.java))

class CanBeNamed<T : Any>(private val delegate: Binding<T>.CanBeNamed) {
    fun toInstance(instance: T) = delegate.toInstance(instance)

    fun toProvider(providerClass: KClass<out Provider<out T>>) = delegate.toProvider(providerClass.java)
}

// Stand-in for Realm Java's io.realm.internal.Keep (realm-android-library): a marker that keeps a class's names
// from the code shrinker. Nothing reads it here.
package io.realm.internal

@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class Keep

// Stand-in for the Play services Task class, which the committed TaskImpl extends and the
// committed TaskCompletionListenerQueue hands to its listeners; they call none of its members.
// The real Task is abstract in members that TaskImpl does not write, so it cannot take its place.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}

package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// The shrinker's names of the Play services task types.
typealias CompletionTask = Task<Any?>
typealias CompletionListener = OnCompleteListener<Any?>
typealias TaskContinuation = Continuation<Any?, Any?>

/*
 * Common type of every listener-queue entry; each entry is handed the finished task.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface CompletionListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}

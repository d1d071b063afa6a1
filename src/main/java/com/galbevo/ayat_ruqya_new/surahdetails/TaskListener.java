package com.galbevo.ayat_ruqya_new.surahdetails;

/**
 * Callbacks for the start and the end of one task.
 */
public interface TaskListener {
    // invoke this when task starts
    public void onTaskStarted();
    // invoke this when task finishes
    public void onTaskFinished();
}

/*
 * Runnable bound to an EditActivity.LoadAssetsTask; its run method has an empty body, so running
 * it changes nothing.
 */
package com.prinefen.picnicskyfilter.activity;

class EditRunnable implements Runnable {
    final EditActivity.LoadAssetsTask activity;

    EditRunnable(EditActivity.LoadAssetsTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}

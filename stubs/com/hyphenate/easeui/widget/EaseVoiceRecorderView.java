package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for EaseUI's EaseVoiceRecorderView: while the talk button is held it records the
 * microphone to an AMR file (and shows itself as the recording hint); on release it reports the
 * file and its length in whole seconds. A recording under one second is dropped.
 */
public class EaseVoiceRecorderView extends TextView {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                int seconds = stopRecording();
                if (seconds > 0 && event.getAction() == MotionEvent.ACTION_UP) {
                    callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
                } else if (file != null) {
                    file.delete();
                }
                break;
        }
        return true;
    }

    private void startRecording() {
        file = new File(getContext().getFilesDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setVisibility(VISIBLE);
    }

    /** Stops and returns the recorded length in seconds, 0 if nothing was recorded. */
    private int stopRecording() {
        if (recorder == null) {
            return 0;
        }
        setVisibility(GONE);
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        return seconds;
    }
}

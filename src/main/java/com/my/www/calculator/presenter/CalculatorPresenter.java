/*
 * Both recognize methods go through ask, which posts the Base64 picture on a new thread and hands
 * the reply to an Answer; Answer.post returns to the main thread, where deliver parses the JSON
 * for the view or showError gets the failure text.
 */
package com.my.www.calculator.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.www.calculator.R;
import com.my.www.calculator.model.bean.LabelAnnotationsBean;
import com.my.www.calculator.model.bean.LatexBean;
import com.my.www.calculator.other.App;
import com.my.www.calculator.view.listener.ScanView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Sends a picture to the recognition service, at the address the app's setting R.string.recognition_service holds,
 * and reports its answer to the ScanView: the formula's TeX, the things named, or the failure.
 */
public class CalculatorPresenter extends BasePresenter<ScanView> {

    /**
     * Uses the main looper, so the view is called on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void recognizeLatex(String base64Image) {
        ask("latex", base64Image, new Answer() {
            @Override
            void deliver(String json) {
                view.showLatex(new Gson().fromJson(json, LatexBean.class));
            }
        });
    }

    public void recognizeLabels(String base64Image) {
        ask("labels", base64Image, new Answer() {
            @Override
            void deliver(String json) {
                // The TypeToken keeps the element type, which erasure would lose; a plain
                // List.class would give Gson maps, not beans.
                List<LabelAnnotationsBean> labels = new Gson().fromJson(json, new TypeToken<List<LabelAnnotationsBean>>() {
                }.getType());
                view.showLabels(labels);
            }
        });
    }

    private void ask(final String path, final String base64Image, final Answer answer) {
        final String address = App.getInstance().getString(R.string.recognition_service);
        new Thread() {
            @Override
            public void run() {
                try {
                    // The path is appended to the setting's text with no separator added, so the
                    // setting must end where latex or labels can follow.
                    HttpURLConnection connection = (HttpURLConnection) new URL(address + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(base64Image.getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    // On a non-200 code the error stream's text is read instead; below, it becomes
                    // the error shown, and json is null, so deliver is skipped.
                    String body = read(code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    answer.post(code == HttpURLConnection.HTTP_OK ? body : null, body);
                } catch (IOException e) {
                    answer.post(null, e.toString());
                }
            }
        }.start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop; the bytes are decoded as
        // UTF-8 only once all are in, so a character split across chunks stays whole.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }

    /**
     * Inner, not static, so post can reach mainHandler and the presenter's view; each recognize
     * method subclasses it with its own parsing.
     */
    private abstract class Answer {
        abstract void deliver(String json);

        // hands the service's answer, or the failure, to the view on the main thread
        void post(final String json, final String error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (json != null) {
                        deliver(json);
                    } else {
                        view.showError(error);
                    }
                }
            });
        }
    }
}

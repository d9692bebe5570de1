/*
 * Text view variant of the click-tracking views. A permanent internal click listener sends the
 * tracking event, then delegates to whatever listener setOnClickListener last stored.
 */
package com.dorbevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class NEventTextView extends AppCompatTextView {
    private View.OnClickListener listener;
    private INEventViewProcessor mViewProcessor;

    public NEventTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mViewProcessor = new NEventViewProcessor(context, attrs, 0);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewProcessor != null) {
                    mViewProcessor.sendEvent();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }

    /**
     * Overrides the XML eventId for future clicks. A null or empty id leaves clicks untracked
     * until a non-empty one is set.
     */
    public void setEventId(String id) {
        if (mViewProcessor != null) {
            mViewProcessor.setEventId(id);
        }
    }

    /**
     * External data is not read from XML and stays null until it is set here.
     */
    public void setExternal(String external) {
        if (mViewProcessor != null) {
            mViewProcessor.setExternal(external);
        }
    }
}

// Stand-in for dialog_bottomlib (com.example.dialog_bottomlib.BottomListDialog): a dialog at the
// bottom of the screen listing the menu items; tapping item i closes it and calls
// onClickPosition(i).
package com.example.dialog_bottomlib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;

public class BottomListDialog extends Dialog {

    public static class Builder {

        private final Context context;
        private String[] items = new String[0];
        private OnClickPositionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addMenuListItem(String[] items, OnClickPositionListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public BottomListDialog show() {
            BottomListDialog dialog = new BottomListDialog(this);
            dialog.show();
            return dialog;
        }
    }

    private BottomListDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(builder.context);
        listView.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onClickPosition(position);
                }
            }
        });
        setContentView(listView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

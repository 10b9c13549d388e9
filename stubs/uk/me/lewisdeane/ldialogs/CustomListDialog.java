/*
 * Stand-in for L-Dialogs' list dialog (uk.me.lewisdeane.ldialogs), which no registry serves: a dialog
 * that lists the items under the title, styled as the builder says, and hands the tapped item to the listener.
 */
package uk.me.lewisdeane.ldialogs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CustomListDialog extends BaseDialog {
    private ListClickListener listener;

    public interface ListClickListener {
        void onListItemSelected(int position, String[] items, String item);
    }

    private CustomListDialog(final Builder b) {
        super(b.context, b.darkTheme);
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutDirection(b.rightToLeft ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        layout.addView(style(new TextView(b.context), b.title, b.titleColor, b.titleTextSize, b.titleAlignment));
        ListView list = new ListView(b.context);
        list.setAdapter(new ArrayAdapter<String>(b.context, android.R.layout.simple_list_item_1, b.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return style((TextView) super.getView(position, convertView, parent), b.items[position], b.itemColor, b.itemTextSize, b.itemAlignment);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onListItemSelected(position, b.items, b.items[position]);
                }
                dismiss();
            }
        });
        layout.addView(list);
        setContentView(layout);
    }

    private static TextView style(TextView view, String text, String color, int size, Alignment alignment) {
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setGravity(alignment.gravity | Gravity.CENTER_VERTICAL);
        return view;
    }

    public void setListClickListener(ListClickListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String[] items;
        private boolean darkTheme, rightToLeft;
        private Alignment titleAlignment = Alignment.LEFT, itemAlignment = Alignment.LEFT;
        private String titleColor = "#000000", itemColor = "#000000";
        private int titleTextSize = 22, itemTextSize = 18;

        public Builder(Context context, String title, String[] items) {
            this.context = context;
            this.title = title;
            this.items = items;
        }

        public Builder darkTheme(boolean darkTheme) {
            this.darkTheme = darkTheme;
            return this;
        }

        public Builder titleAlignment(Alignment alignment) {
            this.titleAlignment = alignment;
            return this;
        }

        public Builder itemAlignment(Alignment alignment) {
            this.itemAlignment = alignment;
            return this;
        }

        public Builder titleColor(String color) {
            this.titleColor = color;
            return this;
        }

        public Builder itemColor(String color) {
            this.itemColor = color;
            return this;
        }

        public Builder titleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder itemTextSize(int size) {
            this.itemTextSize = size;
            return this;
        }

        public Builder rightToLeft(boolean rightToLeft) {
            this.rightToLeft = rightToLeft;
            return this;
        }

        public CustomListDialog build() {
            return new CustomListDialog(this);
        }
    }
}

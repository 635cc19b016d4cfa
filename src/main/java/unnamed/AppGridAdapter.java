package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allania.likertips.fbsocial.MainAct;
import com.allania.likertips.fbsocial.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The start screen's grid: one cell per catalog app, with its name and the icon loaded from its
 * icon URL. MainAct permits network on the main thread, where the cells are made.
 */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<MainAct.AppInfo> apps;

    public AppGridAdapter(Context context, ArrayList<MainAct.AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        MainAct.AppInfo app = apps.get(position);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.getName());
        ImageView icon = convertView.findViewById(R.id.app_icon);
        try (InputStream in = new URL(app.getIconUrl()).openStream()) {
            icon.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // No icon: the cell shows the name alone.
            icon.setImageDrawable(null);
        }
        return convertView;
    }
}

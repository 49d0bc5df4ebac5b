/*
 * Binds ThemeModel entries into item_theme cells and decides, for each tap, whether to apply the
 * entry or download it first. The current name lives in mCurrentThemeName: it is read from the
 * preferences at construction and after each apply, then compared in getView. The dialog, its
 * DonutProgress and the cancel text belong to the caller and are only shown, updated and dismissed
 * here. A DownloadTask runs on the thread pool and sends percentages to the main thread. On
 * success it records the file under DOWNLOAD_THEMES before applying, so a finished download ends
 * with its entry marked.
 */
package com.beltatro.applock.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltatro.applock.R;
import com.beltatro.applock.model.ThemeModel;
import com.beltatro.applock.support.Constants;
import com.beltatro.applock.support.SupportedClass;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Grid of backgrounds. Each cell shows the entry's thumbnail and name, and the current background
 * (saved by name under MAIN_BG, "default" when none is saved) is marked. Tapping "default" or an
 * entry already downloaded makes it current; any other entry is first downloaded into the app's
 * folder on external storage while the progress dialog shows.
 */
public class ThemesPatternListAdapterNew extends BaseAdapter {

    /**
     * The entry with this name never needs a download, and it also counts as current whenever
     * MAIN_BG is unset.
     */
    private static final String DEFAULT = "default";
    Activity mActivity;
    ArrayList<ThemeModel> themePatternList;
    Dialog mProgressDialog;
    DonutProgress mDonutProgressbar;
    ShimmerTextView mCancelProgressClick;
    String mCurrentThemeName;

    public ThemesPatternListAdapterNew(Activity activity, ArrayList<ThemeModel> themePatternList, Dialog progressDialog,
                                       DonutProgress donutProgressbar, ShimmerTextView cancelProgressClick) {
        this.mActivity = activity;
        this.themePatternList = themePatternList;
        this.mProgressDialog = progressDialog;
        this.mDonutProgressbar = donutProgressbar;
        this.mCancelProgressClick = cancelProgressClick;
        changeThemeName();
    }

    /**
     * Reads again which background is current.
     */
    public void changeThemeName() {
        String name = SupportedClass.getString(Constants.MAIN_BG);
        // On a first start nothing is saved, so MAIN_BG reads as null and the default cell is the
        // one marked.
        mCurrentThemeName = name == null ? DEFAULT : name;
    }

    @Override
    public int getCount() {
        return themePatternList.size();
    }

    @Override
    public Object getItem(int position) {
        return themePatternList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.item_theme, parent, false);
        final ThemeModel theme = themePatternList.get(position);
        ((TextView) cell.findViewById(R.id.theme_name)).setText(theme.getmThemeName());
        ImageView thumbnail = cell.findViewById(R.id.theme_thumbnail);
        // Thumbnail source in order: the bundled default image, the downloaded full image when its
        // file exists, otherwise the remote thumbnail URL.
        if (isDefault(theme)) {
            Picasso.with(mActivity).load(Constants.DEFAULT_PATTERN_LOCK_IMAGE).into(thumbnail);
        } else if (getThemeFile(theme).exists()) {
            Picasso.with(mActivity).load(getThemeFile(theme)).into(thumbnail);
        } else {
            Picasso.with(mActivity).load(theme.getmThemeThumbnail()).into(thumbnail);
        }
        cell.setActivated(theme.getmThemeName().equals(mCurrentThemeName));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same test as the thumbnail choice, so a cell that already shows its local file
                // applies at once without any network use.
                if (isDefault(theme) || getThemeFile(theme).exists()) {
                    applyTheme(theme.getmThemeName());
                } else {
                    new DownloadTask(theme).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        return cell;
    }

    private boolean isDefault(ThemeModel theme) {
        return DEFAULT.equals(theme.getmThemeName());
    }

    /**
     * Where an entry's image is kept once downloaded: its file name in the app's folder.
     */
    private File getThemeFile(ThemeModel theme) {
        // The path is built afresh on every call from external storage and app_name. The file name
        // is the last path segment of the image URL: a URL ending in /bg/sea.jpg gives sea.jpg in
        // that folder. Two URLs with the same last segment therefore map to one file.
        File folder = new File(Environment.getExternalStorageDirectory(), mActivity.getString(R.string.app_name));
        return new File(folder, Uri.parse(theme.getThemeImg()).getLastPathSegment());
    }

    private void applyTheme(String name) {
        // Save first, then read back and redraw, so the marked cell follows the stored value
        // rather than the tapped cell.
        SupportedClass.saveString(name, Constants.MAIN_BG);
        changeThemeName();
        notifyDataSetChanged();
    }

    /**
     * Downloads an entry's image into a partial file, with the dialog's DonutProgress following the
     * percentage. Only a finished download, once renamed to the theme file, is saved and applied.
     */
    private class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

        final ThemeModel theme;
        final File file;
        final File partFile;

        DownloadTask(ThemeModel theme) {
            this.theme = theme;
            this.file = getThemeFile(theme);
            // Bytes go to the name plus .part, so an unfinished download never leaves a file that
            // the exists() checks would take as complete.
            this.partFile = new File(file.getPath() + ".part");
        }

        @Override
        protected void onPreExecute() {
            mDonutProgressbar.setProgress(0);
            // The listener is set again for each task, so the cancel text always stops the latest
            // download.
            mCancelProgressClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel(true);
                    partFile.delete();
                    mProgressDialog.dismiss();
                }
            });
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The result of mkdirs is ignored; if the folder cannot be made, opening the part file
            // throws IOException and the task reports failure.
            file.getParentFile().mkdirs();
            try {
                URLConnection connection = new URL(theme.getThemeImg()).openConnection();
                // getContentLength gives -1 when the server sends no length; progress is then
                // never published and the ring stays at 0.
                long length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int count;
                    // The cancelled check comes first, so a cancel stops the loop before the next
                    // read.
                    while (!isCancelled() && (count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        if (length > 0) {
                            // Multiplying before dividing keeps whole percents in long arithmetic:
                            // 300000 of 1200000 bytes gives 30000000 / 1200000 = 25.
                            publishProgress((int) (done * 100 / length));
                        }
                    }
                }
                // Also reached when the loop ends on cancel; AsyncTask then calls onCancelled
                // instead of onPostExecute.
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            mDonutProgressbar.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(Boolean finished) {
            mProgressDialog.dismiss();
            // The rename is the commit step: only when it succeeds is the entry recorded and
            // applied, and a failed rename falls into the cleanup branch.
            if (finished && partFile.renameTo(file)) {
                try {
                    // A JSON error only skips the record; the theme is still applied below.
                    SupportedClass.addDownloadTheme(theme.getmThemeName(), file.getPath(), Constants.DOWNLOAD_THEMES);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyTheme(theme.getmThemeName());
            } else {
                partFile.delete();
                Toast.makeText(mActivity, R.string.txt_download_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            partFile.delete();
        }
    }
}

/*
 * Loads the text files under the xiaoxue, chuzhong and gaozhong subfolders of the gushi and
 * wenyanwen asset roots into memory when the screen opens, then filters them by title or author on
 * demand. onCreate lists those subfolders into six path arrays, and initData hands each array to
 * getData, which parses its files on a thread pool and blocks until that group is done. The search
 * button handler fills resultdata from listdata, removes duplicates and shows the matches through
 * MyBaseAdapter; tapping a row passes the chosen entity to ContentActivity. Back-key events go to
 * WUSManager whenever its inspect check returns true.
 */
package com.dalribex.wenyanwen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wusqo.wu.WUSManager;
import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.base.MyBaseActivity;
import com.dalribex.wenyanwen.bean.GuoShiEntity;
import com.dalribex.wenyanwen.util.MyThreadFactory;
import com.dalribex.wenyanwen.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SearchActivity extends MyBaseActivity {
    /**
     * The six path arrays, in the order initData reads them; built once in initData.
     */
    private String[][] paths;
    private String[] xiaoxue_paths;
    private String[] chuzhong_paths;
    private String[] gaozhong_paths;
    private ImageView image_back, image_searching;
    private EditText mEditText;
    private ListView mListView;
    private InputMethodManager imm;
    private MyBaseAdapter mMyBaseAdapter;
    /**
     * Every parsed entity, which is the whole search corpus, filled once during onCreate.
     */
    private List<GuoShiEntity> listdata = new ArrayList<GuoShiEntity>();
    /**
     * Current search hits; this same list instance backs the adapter and is indexed by the item
     * click listener, so row positions line up with it.
     */
    private List<GuoShiEntity> resultdata = new ArrayList<GuoShiEntity>();

    private String root_path = "gushi";
    private String[] root_paths;
    /**
     * AssetManager.list returns bare names, so these prefixes are joined back on to form openable
     * asset paths.
     */
    private String xiaoxue_prefix = root_path + "/xiaoxue";
    private String chuzhong_prefix = root_path + "/chuzhong";
    private String gaozhong_prefix = root_path + "/gaozhong";

    private String wenyanwen_root_path = "wenyanwen";
    private String[] wenyanwen_root_paths;
    private String[] wenyanwen_xiaoxue_paths;
    private String[] wenyanwen_chuzhong_paths;
    private String[] wenyanwen_gaozhong_paths;
    private String wenyanwen_xiaoxue_prefix = wenyanwen_root_path + "/xiaoxue";
    private String wenyanwen_chuzhong_prefix = wenyanwen_root_path + "/chuzhong";
    private String wenyanwen_gaozhong_prefix = wenyanwen_root_path + "/gaozhong";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        // initPath and initWenyanwenPath must run before initData, because initData captures the
        // six path arrays as they are at that moment.
        initPath();
        initWenyanwenPath();
        initData();
    }

    /**
     * The order of the arrays here sets the order in which entities are appended to listdata.
     */
    public void initData() {
        paths = new String[][]{xiaoxue_paths, chuzhong_paths, gaozhong_paths,wenyanwen_xiaoxue_paths, wenyanwen_chuzhong_paths, wenyanwen_gaozhong_paths};
        for (String[] strings : paths) {
            listdata.addAll(getData(strings));
        }
    }

    public void initView() {
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditText = (EditText) findViewById(R.id.editText);
        mListView = (ListView) findViewById(R.id.listview);
        image_back = (ImageView) findViewById(R.id.btn_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//使软键盘显示

        image_searching = (ImageView) findViewById(R.id.image_searching);
        image_searching.setOnClickListener(mOnClickListener);
    }

    /**
     * Reads a whole asset file as GBK text and appends "\n" after every line, including the last,
     * so a file holding "a" and "b" yields "a\nb\n"; returns null if opening or reading fails.
     */
    public String getFromAssets(String fileName) {
        String result = null;
        try (InputStreamReader inputStreamReader = new InputStreamReader(getResources().getAssets().open(fileName), "GBK");
             BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
            String line;
            result = "";
            while ((line = bufReader.readLine()) != null) {
                result += line + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resets any partial text so the caller gets null rather than a truncated file.
            result = null;
        }
        return result;
    }


    /**
     * Submits one MyTask per path to a pool of twice the core count; for example, 12 files on a
     * 4-core device run on 8 threads with the latch starting at 12. Futures are kept in submission
     * order, so Utils.convertData receives them in path order.
     */
    public List<GuoShiEntity> getData(String[] paths) {
        CountDownLatch mDownLatch = new CountDownLatch(paths.length);
        final ExecutorService mExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new MyThreadFactory());

        final List<Future<GuoShiEntity>> futures = Collections.synchronizedList(new LinkedList<Future<GuoShiEntity>>());//线程安全的链表

        for (String s : paths) {
            Future<GuoShiEntity> future = mExecutorService.submit(new MyTask(mDownLatch, s));
            futures.add(future);
        }
        try {
            mDownLatch.await();//真正的同步，等本组任务执行完毕再执行下组任务。
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Shutting down in finally lets the pool's threads exit once the queued tasks finish,
            // even if the wait was interrupted.
            mExecutorService.shutdown();
        }
        return Utils.convertData(futures);
    }

    /**
     * Matches each subfolder of gushi by substring, so a subfolder whose name contains none of the
     * three keywords is skipped, and a later match for the same keyword replaces the earlier
     * array. An IOException ends the scan and leaves every array not yet assigned as null.
     */
    public void initPath() {
        try {
            root_paths = getAssets().list(root_path);
            for (String sPath : root_paths) {
                String childPath = root_path + File.separator + sPath;
                if (childPath.contains("xiaoxue")) {
                    xiaoxue_paths = Utils.getCompletePaths(xiaoxue_prefix, getAssets().list(childPath));
                } else if (childPath.contains("chuzhong")) {
                    chuzhong_paths = Utils.getCompletePaths(chuzhong_prefix, getAssets().list(childPath));
                } else if (childPath.contains("gaozhong")) {
                    gaozhong_paths = Utils.getCompletePaths(gaozhong_prefix, getAssets().list(childPath));
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Same scan as initPath, but over the wenyanwen root, filling the three wenyanwen_* arrays.
     */
    public void initWenyanwenPath() {
        try {
            wenyanwen_root_paths = getAssets().list(wenyanwen_root_path);
            for (String sPath : wenyanwen_root_paths) {
                String childPath = wenyanwen_root_path + File.separator + sPath;
                if (childPath.contains("xiaoxue")) {
                    wenyanwen_xiaoxue_paths = Utils.getCompletePaths(wenyanwen_xiaoxue_prefix, getAssets().list(childPath));
                } else if (childPath.contains("chuzhong")) {
                    wenyanwen_chuzhong_paths = Utils.getCompletePaths(wenyanwen_chuzhong_prefix, getAssets().list(childPath));
                } else if (childPath.contains("gaozhong")) {
                    wenyanwen_gaozhong_paths = Utils.getCompletePaths(wenyanwen_gaozhong_prefix, getAssets().list(childPath));
                }
            }
        } catch (IOException e) {
        }
    }


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            Intent intent = new Intent(SearchActivity.this, ContentActivity.class);
            // The position indexes resultdata directly, which is valid because the adapter is
            // built on that same list.
            intent.putExtra("data", resultdata.get(position));
            startActivity(intent);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimming makes whitespace-only input count as empty.
            String query = mEditText.getText().toString().trim();
            // Old hits are cleared and the list refreshed first, so a failed or empty search does
            // not leave the previous results on screen.
            resultdata.clear();
            if (mMyBaseAdapter != null) {
                mMyBaseAdapter.notifyDataSetChanged();
            }
            if (TextUtils.isEmpty(query)) {
                Toast.makeText(SearchActivity.this, "您的输入有误，请重新输入！", Toast.LENGTH_SHORT).show();
            } else {
                for (GuoShiEntity entity : listdata) {
                    // Case-sensitive substring match on the getters, which cap title and author at
                    // 20 characters, so a query that only occurs after the 20th character of a
                    // long title is not found.
                    if (entity.getGushi_title().contains(query) || entity.getGushi_author().contains(query)) {
                        resultdata.add(entity);
                    }
                }
                if (resultdata.size() == 0) {
                    Toast.makeText(SearchActivity.this, "未搜到结果！", Toast.LENGTH_SHORT).show();
                } else {
                    // Deduplicates through equals/hashCode, which compare only the capped title,
                    // so the same title found under both gushi and wenyanwen shows once; which
                    // copy survives and the final order follow HashSet iteration, not corpus
                    // order.
                    Set<GuoShiEntity> set = new HashSet<GuoShiEntity>();
                    set.addAll(resultdata);
                    resultdata.clear();
                    resultdata.addAll(set);
                    // A fresh adapter is made for each successful search and the click listener is
                    // attached only from this point on.
                    mMyBaseAdapter = new MyBaseAdapter(resultdata);
                    mListView.setOnItemClickListener(mOnItemClickListener);
                    mListView.setAdapter(mMyBaseAdapter);
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);//隐藏软键盘
                }
            }
        }
    };

    /**
     * List adapter over the given entity list, reusing row views through ViewHolder.
     */
    private class MyBaseAdapter extends BaseAdapter {
        private List<GuoShiEntity> data;

        public MyBaseAdapter(List<GuoShiEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each new row is inflated once and its three TextViews are cached in the tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_preview_item, null);
                holder = new ViewHolder();
                holder.author = (TextView) convertView.findViewById(R.id.author);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.preview = (TextView) convertView.findViewById(R.id.preview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(data.get(position).getGushi_title());
            holder.author.setText(data.get(position).getGushi_author());
            holder.preview.setText(data.get(position).getGushi_preview());
            // An empty or null preview hides the line so the row collapses to title and author.
            if (TextUtils.isEmpty(data.get(position).getGushi_preview())) {
                holder.preview.setVisibility(View.GONE);
            } else {
                // recycled views may have hidden the preview before
                holder.preview.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Reads and parses one asset file for getData; the latch is counted down only after parsing,
     * so the await in getData returns once each entity is built.
     */
    private class MyTask implements Callable<GuoShiEntity> {
        private String mPath;
        private CountDownLatch downLatch;

        public MyTask(CountDownLatch downLatch, String path) {
            this.mPath = path;
            this.downLatch = downLatch;
        }

        @Override
        public GuoShiEntity call() throws Exception {
            String content = getFromAssets(mPath);
            GuoShiEntity entity = Utils.check_gushi(content);
            downLatch.countDown();
            return entity;
        }
    }


    /**
     * Caches the three TextViews of one list row.
     */
    static class ViewHolder {
        TextView author;
        TextView title;
        TextView preview;
    }


    /**
     * While WUSManager.inspect() returns true, the back key-down is consumed here and the matching
     * key-up is handled by onKeyUp; otherwise the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (WUSManager.inspect()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (WUSManager.inspect()) {
                // The result of WUSManager.onBackPress() decides whether the back key-up counts as
                // handled.
                return WUSManager.onBackPress();
            }
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

}

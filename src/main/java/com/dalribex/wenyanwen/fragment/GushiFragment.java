/*
 * Shows a list of classical poems read from the app's assets under "gushi", grouped by subfolders
 * whose names contain xiaoxue, chuzhong or gaozhong. onCreate first calls initPath to collect each
 * level's file paths, then loads the first level through getData. getData reads and parses every
 * file on a thread pool and waits for all of them before returning. Each level's list is cached in
 * its own field once loaded, and setData swaps both listdata and a new adapter so that taps, which
 * index listdata, match the rows shown.
 */
package com.dalribex.wenyanwen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.activity.ContentActivity;
import com.dalribex.wenyanwen.bean.GuoShiEntity;
import com.dalribex.wenyanwen.util.MyThreadFactory;
import com.dalribex.wenyanwen.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 古诗Fragment
 */
public class GushiFragment extends Fragment
{

    /**
     * Per-level caches, null until that level is first loaded; once filled, setData reuses them
     * instead of reading the assets again.
     */
    private List<GuoShiEntity> xiaoxue_data;
    private List<GuoShiEntity> chuzhong_data;
    private List<GuoShiEntity> gaozhong_data;

    private LayoutInflater mInflater;

    private MyBaseAdapter mMyBaseAdapter;

    private ListView mListView;

    /**
     * The list currently on screen; the click listener indexes it by row position, so it is always
     * assigned together with the adapter built from the same list.
     */
    private List<GuoShiEntity> listdata;

    /**
     * Filled by initPath; a level with no matching subfolder keeps a null path array.
     */
    private String[] root_paths;
    private String[] xiaoxue_paths;
    private String[] chuzhong_paths;
    private String[] gaozhong_paths;
    private String root_path = "gushi";
    private String xiaoxue_prefix = root_path + "/xiaoxue";
    private String chuzhong_prefix = root_path + "/chuzhong";
    private String gaozhong_prefix = root_path + "/gaozhong";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
        // The path arrays must exist before getData runs, so initPath comes first.
        initPath();
        if (xiaoxue_data == null)
        {
            // The calling thread waits here until every xiaoxue file has been read and parsed.
            xiaoxue_data = getData(xiaoxue_paths);
        }
        listdata = xiaoxue_data;
        // The adapter is only created here; it is attached in onCreateView, because the ListView
        // does not exist yet.
        mMyBaseAdapter = new MyBaseAdapter(xiaoxue_data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_gushi, container, false);
        mListView = (ListView) root.findViewById(R.id.list_gushi);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setAdapter(mMyBaseAdapter);
        return root;
    }

    /**
     * Switches to level 1, 2 or 3, loading that level on first use; any other value leaves the
     * data alone and reattaches the current adapter. It uses mListView, so it must run after
     * onCreateView. For example, the first setData(2) reads every chuzhong file, while a later
     * setData(2) reuses chuzhong_data but still builds a fresh adapter.
     */
    public void setData(int selectIndex)
    {
        if (selectIndex == 1)
        {
            if (xiaoxue_data == null)
            {
                xiaoxue_data = getData(xiaoxue_paths);
            }
            listdata = xiaoxue_data;
            mMyBaseAdapter = new MyBaseAdapter(xiaoxue_data);

        } else if (selectIndex == 2)
        {
            if (chuzhong_data == null)
            {
                chuzhong_data = getData(chuzhong_paths);
            }
            listdata = chuzhong_data;
            mMyBaseAdapter = new MyBaseAdapter(chuzhong_data);
        } else if (selectIndex == 3)
        {
            if (gaozhong_data == null)
            {
                gaozhong_data = getData(gaozhong_paths);
            }
            listdata = gaozhong_data;
            mMyBaseAdapter = new MyBaseAdapter(gaozhong_data);
        }
        mListView.setAdapter(mMyBaseAdapter);
    }

    /**
     * Reads and parses all given asset files in parallel and passes the futures, in submission
     * order, to Utils.convertData. The latch starts at paths.length and each task counts it down
     * once, so await returns when every task has reached countDown; with an empty array the count
     * is zero and await returns at once.
     */
    public List<GuoShiEntity> getData(String[] paths)
    {

        CountDownLatch mDownLatch = new CountDownLatch(paths.length);
        // The pool holds twice the processor count, e.g. 8 threads on a 4-core device. A new pool
        // is made for each call.
        ExecutorService mExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new MyThreadFactory());
        List<Future<GuoShiEntity>> futures = Collections.synchronizedList(new LinkedList<Future<GuoShiEntity>>());
        Future<GuoShiEntity> future;
        for (String path :
                paths)
        {
            future = mExecutorService.submit(new MyTask(mDownLatch, path));
            futures.add(future);
        }
        //利用CountDownLatch等待所有线程执行完毕
        try
        {
            // If interrupted, the wait ends early and the futures are still handed on.
            mDownLatch.await();
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        } finally
        {
            // shutdown lets the submitted tasks finish but accepts no new ones, so the pool's
            // threads end once the work is done.
            mExecutorService.shutdown();
        }
        return Utils.convertData(futures);
    }

    /**
     * 从assets 文件夹中获取文件并读取数据
     *
     * @param fileName 文件名
     */
    public String getFromAssets(String fileName)
    {
        String result = null;
        // Decodes the asset as GBK and appends '\n' after each line, so lines "a" and "b" give
        // "a\nb\n" and an empty file gives an empty string.
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName), "GBK");
             BufferedReader bufReader = new BufferedReader(inputReader))
        {
            String line = "";
            result = "";
            while ((line = bufReader.readLine()) != null)
                result += line + '\n';
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a missing asset, yields null rather than partial text.
            result = null;
        }
        return result;
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            // putExtra only accepts this entity if it is Serializable or Parcelable.
            intent.putExtra("data", listdata.get(position));
            startActivity(intent);
        }
    };

    private class MyTask implements Callable<GuoShiEntity>
    {
        private String mPath;
        private CountDownLatch downLatch;

        public MyTask(CountDownLatch downLatch, String path)
        {
            mPath = path;
            this.downLatch = downLatch;
        }

        @Override
        public GuoShiEntity call() throws Exception
        {
            // Runs on a pool thread; a null from getFromAssets is passed to Utils.check_gushi
            // unchanged.
            String content = getFromAssets(mPath);
            GuoShiEntity guoShiEntity = Utils.check_gushi(content);
            // Counting down only after parsing means getData's wait covers the parse as well as
            // the read.
            downLatch.countDown();
            return guoShiEntity;
        }

    }

    /**
     * Binds the list it was given to preview rows; it keeps the same list reference that listdata
     * holds.
     */
    private class MyBaseAdapter extends BaseAdapter
    {
        private List<GuoShiEntity> data;

        public MyBaseAdapter(List<GuoShiEntity> data)
        {
            this.data = data;
        }

        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public Object getItem(int position)
        {
            return data.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // New rows are inflated and their three TextViews cached in a ViewHolder tag; recycled
            // rows reuse that holder.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.layout_preview_item, null);
                holder = new ViewHolder();
                holder.author = (TextView) convertView.findViewById(R.id.author);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.preview = (TextView) convertView.findViewById(R.id.preview);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(data.get(position).getGushi_title());
            holder.author.setText(data.get(position).getGushi_author());
            holder.preview.setText(data.get(position).getGushi_preview());
            // An empty preview is hidden; the VISIBLE branch is needed because a recycled row may
            // have been hidden for an earlier item.
            if (TextUtils.isEmpty(data.get(position).getGushi_preview()))
            {
                holder.preview.setVisibility(View.GONE);
            } else
            {
                holder.preview.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    static class ViewHolder
    {
        TextView title;
        TextView author;
        TextView preview;
    }

    /**
     * Lists the entries under root_path and assigns a level's paths from any entry whose path
     * contains that level's name, checked as a substring in the order xiaoxue, chuzhong, gaozhong.
     * A later matching entry overwrites an earlier one. An IOException is swallowed, leaving any
     * arrays not yet assigned as they were.
     */
    public void initPath()
    {
        try
        {
            root_paths = getActivity().getAssets().list(root_path);
            String sPath;
            for (String path :
                    root_paths)
            {
                sPath = root_path.concat(File.separator).concat(path);
                if (sPath.contains("xiaoxue"))
                {
                    xiaoxue_paths = Utils.getCompletePaths(xiaoxue_prefix, getActivity().getAssets().list(sPath));
                } else if (sPath.contains("chuzhong"))
                {
                    chuzhong_paths = Utils.getCompletePaths(chuzhong_prefix, getActivity().getAssets().list(sPath));
                } else if (sPath.contains("gaozhong"))
                {
                    gaozhong_paths = Utils.getCompletePaths(gaozhong_prefix, getActivity().getAssets().list(sPath));
                }
            }
        } catch (IOException e)
        {
        }
    }

}

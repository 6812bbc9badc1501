/*
 * Shows a note timeline in a vertical RecyclerView, passes lifecycle and scroll events to the biz,
 * and receives rows back from it. initData runs the biz's init and then loadData; reaching the
 * bottom requests the next page along with the current item count. The biz callbacks edit the
 * adapter's item list directly, and setDataNext relies on the last row being the loading row.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.view.note.adapter.MyNoteAdapterItem;
import com.elralix.kemai.view.note.model.LoadingNext;
import com.elralix.kemai.view.note.model.NoteModel;
import com.elralix.kemai.view.note.model.UserCreateModel;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.common.J2WFooterListener;

import java.util.List;

//我的动态
public class MyNoteFragment extends J2WFragment<IMyNoteBiz> implements IMyNoteFragment, J2WFooterListener {

    MyNoteAdapterItem myNoteAdapterItem;

    public static MyNoteFragment getInstance() {
        return new MyNoteFragment();
    }

    /**
     * The customer id is stored in the arguments under BUNDLE_KEY_CID.
     */
    public static MyNoteFragment getInstance(long cid) {
        MyNoteFragment myNoteFragment = new MyNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_CID", cid);
        myNoteFragment.setArguments(bundle);
        return myNoteFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The adapter reference is kept so its title visibility and customer id can be set later.
        builder.layoutId(R.layout.fragment_mynote)
                .recyclerviewLoadingMore(this)
                .recyclerviewId(R.id.recyclerView)
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null)
                .recyclerviewAdapter(myNoteAdapterItem = new MyNoteAdapterItem(this));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().init(savedInstanceState);
        biz().loadData();
    }

    @Override
    public void setData(List<NoteModel> models) {
        showContent();
        recyclerAdapter().setItems(models);
    }

    @Override
    public void setDataNext(List<NoteModel> models) {
        // Inserts at itemCount - 1, before the last row. With 21 rows, the new page starts at
        // index 20 and the loading row moves to the end.
        recyclerAdapter().addList(recyclerAdapter().getItemCount() - 1, models);
    }

    @Override
    public void addTopNote(NoteModel note, int index) {
        recyclerAdapter().add(index, note);
        recyclerView().getLayoutManager().requestLayout();
        recyclerView().scrollToPosition(index);
    }

    @Override
    public void addSetNote(NoteModel note, int index) {
        // Replaces the row in the backing list, then notifies the whole adapter and scrolls to it.
        recyclerAdapter().getItems().set(index, note);
        recyclerAdapter().notifyDataSetChanged();
        recyclerView().getLayoutManager().requestLayout();
        recyclerView().scrollToPosition(index);
    }

    @Override
    public void setDone(LoadingNext loadingNext, UserCreateModel userCreateModel) {
        // Removes the loading row by identity and appends the closing row at the end.
        recyclerAdapter().getItems().remove(loadingNext);
        recyclerAdapter().getItems().add(recyclerAdapter().getItems().size(), userCreateModel);
        recyclerAdapter().updateData();
        recyclerView().getLayoutManager().requestLayout();
    }

    @Override
    public void closeHeaer() {
        myNoteAdapterItem.setIsShowTitle(false);
    }

    @Override
    public void openHeaer() {
        myNoteAdapterItem.setIsShowTitle(true);
    }

    @Override
    public void setAdapterID(long cid) {
        myNoteAdapterItem.setCustomerId(cid);
    }

    @Override
    public void deleteNote(int position) {
        recyclerAdapter().getItems().remove(position);
        recyclerAdapter().updateData();
        recyclerView().getLayoutManager().requestLayout();
    }

    @Override
    public void scrollToTop() {
        recyclerView().scrollToPosition(0);
    }

    @Override
    public boolean onScrolledToBottom() {
        if (biz() != null) {
            biz().loadDataNext(recyclerAdapter().getItemCount());
        }
        return false;
    }
}

/*
 * Non-cancellable picker that lists four file types in a vertical RecyclerView backed by
 * FileTypeAdapter. The caller sets selectionListener before showing, and initViews hands it to the
 * adapter as its click listener.
 */
package com.belreria.cleaner.dialog;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.FileTypeListBaseBinding;
import app.dialogs.FileTypeAdapter;
import app.dialogs.FileTypeDialogKeyListener;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class FileTypeDialog extends BaseDialog<FileTypeListBaseBinding> {

    public List<String> fileTypes = new ArrayList<>();
    public FileTypeAdapter adapter;
    public FileTypeAdapter.OnFileTypeSelectedListener selectionListener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_file_type_dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setOnKeyListener(new FileTypeDialogKeyListener(FileTypeDialog.this));

        // Fixed order: document, audio, video, photo, read from string resources so the labels
        // follow the device language; they are appended each time initViews runs.
        fileTypes.add(getString(R.string.txt_file_type_document));
        fileTypes.add(getString(R.string.txt_file_type_audio));
        fileTypes.add(getString(R.string.txt_file_type_video));
        fileTypes.add(getString(R.string.txt_file_type_photo));

        adapter = new FileTypeAdapter(getContext(), fileTypes);
        // Copied once here, so a listener assigned after the dialog is shown never reaches the
        // adapter.
        adapter.clickListener = selectionListener;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }
}

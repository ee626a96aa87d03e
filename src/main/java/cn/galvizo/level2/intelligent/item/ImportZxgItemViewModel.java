/*
 * Row model for a selectable stock in an import list. Each tap toggles the row's flag in a
 * selection map keyed by row position, and adds or removes the row's stock id in a shared id list.
 * It then updates a shared button label with the selected count and redraws the adapter. The list,
 * map, label, adapter and callback are all injected through setters, and the list and map must be
 * set before any click.
 */
package cn.galvizo.level2.intelligent.item;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgViewModel;

import java.util.List;

public class ImportZxgItemViewModel {

    public ObservableBoolean checked = new ObservableBoolean();

    public String title;

    public String subtitle;

    public int stockId;

    private int position;

    public List<Integer> selectedIds;

    public android.databinding.ObservableMap<Integer, Boolean> selectionMap;

    private ObservableField<String> buttonText;

    private ImportZxgViewModel.OnImportListener importCallback;

    private DataProvider adapter;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Unboxing the map value throws if this position has no entry, so the map needs a
            // value for every row position.
            if (!selectionMap.get(position)) {
                if (selectedIds != null && !selectedIds.contains(stockId)) {
                    selectedIds.add(stockId);
                }

                selectionMap.put(position, true);
            } else {

                if (selectedIds != null && selectedIds.contains(stockId)) {
                    // The index is looked up first because remove(int) removes by index, so
                    // passing stockId directly would remove the wrong element.
                    int index = selectedIds.indexOf(stockId);
                    selectedIds.remove(index);
                }

                selectionMap.put(position, false);
            }

            if (buttonText != null) {

                // selectedIds is dereferenced here without a null check, so a label must never be
                // set without an id list. For example, three selected ids give "一键导入(3)".
                buttonText.set("一键导入(" + selectedIds.size() + ")");
                buttonText.notifyChange();
            }

            if (adapter != null) {
                adapter.notifyDataChanged();
            }

            if (selectedIds.size() != selectionMap.size() && importCallback != null) {
                importCallback.onImportFinished(true);
            }
        }
    };

    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setButtonText(ObservableField<String> buttonText) {
        this.buttonText = buttonText;
    }

    public void setSelectionMap(android.databinding.ObservableMap<Integer, Boolean> selectionMap) {
        this.selectionMap = selectionMap;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAdapter(DataProvider adapter) {
        this.adapter = adapter;
    }

    public void setImportCallback(ImportZxgViewModel.OnImportListener importCallback) {
        this.importCallback = importCallback;
    }
}

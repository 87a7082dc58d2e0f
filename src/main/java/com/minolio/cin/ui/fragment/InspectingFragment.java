/*
 * Shows one inspection item, passed as a serialized JSONObject, and collects its answer, a remark
 * and up to IMAGE_NUM pictures. onCreate reads the item from the arguments; init parses
 * selectContents into itemList and builds check boxes, radio buttons or a text field according to
 * selectType; doBusiness fills in the name, description, remark and stored pictures. Choices are
 * written straight into itemList, and the public getters expose the work item code, the value, the
 * remark and the newly picked image paths. getValue and the choice listeners rely on itemList
 * built in init.
 */
package com.minolio.cin.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.model.InspectingItemModel;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.ui.adapter.AddPicAdapter;
import com.minolio.cin.widget.CheckBox;
import com.minolio.cin.widget.RadioButton;

import io.github.lijunguan.imgselector.ImageSelector;
import io.github.lijunguan.imgselector.album.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class InspectingFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String INSPECTING_ITEM = "INSPECTING_ITEM";

    /**
     * Picture limit; sizes the adapter, gates the add cell and caps the picker.
     */
    private static final int IMAGE_NUM = 3;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.rg_radio)
    RadioGroup rgRadio;

    @BindView(R.id.llyt_multiple)
    LinearLayout llytMultiple;

    @BindView(R.id.llyt_text)
    LinearLayout llytText;

    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.gv_pic)
    GridView gvPic;

    private JSONObject inspectingItem;
    /**
     * Each model's checked flag holds the live answer for choice types.
     */
    private List<InspectingItemModel> itemList;
    /**
     * Only pictures picked here; stored pictures from files are shown in the grid but never added,
     * so getImagesPath returns just the new ones.
     */
    private List<String> imagesPath = new ArrayList<>();

    private AddPicAdapter addPicAdapter;

    public static InspectingFragment newInstance(JSONObject object) {
        InspectingFragment fragment = new InspectingFragment();
        Bundle args = new Bundle();
        args.putSerializable(INSPECTING_ITEM, object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            inspectingItem = (JSONObject) getArguments().getSerializable(INSPECTING_ITEM);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_inspecting;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void init(View view) {
        addPicAdapter = new AddPicAdapter(getActivity(), IMAGE_NUM);

        // Must run before initView, which reads itemList for types 1 and 2.
        itemList = JSON.parseArray(inspectingItem.getString("selectContents"), InspectingItemModel.class);

        initView();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        tvName.setText(inspectingItem.getString("name"));

        tvDesc.setText(inspectingItem.getString("description"));

        etRemark.setText(inspectingItem.getString("remark"));

        gvPic.setAdapter(addPicAdapter);

        // Cast unchecked; stored pictures fill the grid before any new ones.
        List<String> files = (List<String>) inspectingItem.get("files");

        if(files != null && !files.isEmpty()){
            addPicAdapter.addItems(files);
            addPicAdapter.notifyDataSetChanged();
        }

    }

    /**
     * selectType picks the widget: 1 shows check boxes, 2 radio buttons, 3 a text field, and any
     * other value shows none of them. Each choice view's id is set to its index so listeners can
     * map a view back to its model.
     */
    private void initView() {
        switch (getType()) {
            case 1:
                llytMultiple.setVisibility(View.VISIBLE);

                for (int i = 0; i < itemList.size(); i++) {
                    InspectingItemModel model = itemList.get(i);

                    CheckBox cb = new CheckBox(getActivity());
                    cb.setId(i);
                    cb.setText(model.getContent());

                    llytMultiple.addView(cb);

                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Maps the box back to its model through the id set from the loop
                            // index.
                            InspectingItemModel itemModel = itemList.get(buttonView.getId());
                            itemModel.setChecked(isChecked);
                        }
                    });

                    // Runs after the listener is attached, so restoring a checked box writes the
                    // same flag back to its model.
                    cb.setChecked(itemList.get(i).isChecked());
                }
                break;
            case 2:
                rgRadio.setVisibility(View.VISIBLE);

                for (int i = 0; i < itemList.size(); i++) {
                    InspectingItemModel model = itemList.get(i);

                    RadioButton rb = new RadioButton(getActivity());
                    rb.setId(i);
                    rb.setText(model.getContent());

                    rgRadio.addView(rb);

                    rgRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Rewrites every model so only the one whose index equals checkedId
                            // stays checked; with three choices and checkedId 2 the flags become
                            // false, false, true.
                            for (int j = 0; j < itemList.size(); j++) {
                                InspectingItemModel itemModel = itemList.get(j);
                                itemModel.setChecked(j == checkedId);
                            }
                        }
                    });

                    rb.setChecked(itemList.get(i).isChecked());
                }
                break;
            case 3:
                llytText.setVisibility(View.VISIBLE);
                // Type 3 shows the stored result for editing; getValue later reads this field.
                etText.setText(inspectingItem.getString("result"));
                break;
        }
    }

    @OnItemClick(R.id.gv_pic)
    public void addPicItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Example: with 2 pictures a tap on cell 2 opens the picker and taps on cells 0 and 1
        // delete; with 3, every tap deletes.
        int size = addPicAdapter.getList().size();
        // While fewer than IMAGE_NUM pictures are held, a tap at index size opens the picker; a tap
        // on any other cell deletes that picture.
        if (size < IMAGE_NUM && position == size) {
            selectPic();
        } else {
            showDeleteDialog(position);
        }
    }

    private void selectPic() {
        ImageSelector imageSelector = ImageSelector.getInstance();
        imageSelector.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        imageSelector.setShowCamera(true);
        // Limits the picker to the slots left by the pictures shown, stored ones included, e.g. 1
        // shown leaves 2.
        imageSelector.setMaxCount(IMAGE_NUM - addPicAdapter.getList().size());
        imageSelector.setSelectModel(1);

        Intent intent = new Intent(getActivity(), AlbumActivity.class);
        intent.putExtra("albumConfig", imageSelector.getConfig());
        // Request code 0x1024 is matched in onActivityResult.
        startActivityForResult(intent, 0x1024);
    }

    private void showDeleteDialog(final int position) {
        // Deletes at once without asking; the toast names the one-based picture number.
        showToast("删除第" + (position + 1) + "张图片");

        String img = addPicAdapter.getItem(position);
        // Stored pictures are never in imagesPath, so only a newly picked path is dropped, its
        // first equal entry.
        if(imagesPath.contains(img)){
            imagesPath.remove(img);
        }

        addPicAdapter.removeItem(position);
        addPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x1024:
                    // Picked paths go to both the grid and imagesPath so the two stay in step.
                    List<String> picList = data.getStringArrayListExtra("selected_result");
                    addPicAdapter.addItems(picList);
                    addPicAdapter.notifyDataSetChanged();

                    imagesPath.addAll(picList);
                    break;
            }
        }
    }

    public String getWorkItemCode(){
        return inspectingItem.getString("code");
    }

    public int getType() {
        return inspectingItem.getIntValue("selectType");
    }

    /**
     * Type 3 returns the edited text; other types return itemList serialized as a JSON array
     * carrying each model's checked flag.
     */
    public String getValue() {
        return getType() == 3 ? ToolString.getText(etText) : JSON.toJSONString(itemList);
    }

    public String getRemark(){
        return ToolString.getText(etRemark);
    }

    /**
     * Returns the live list, which imagePathClear empties in place.
     */
    public List<String> getImagesPath(){
        return imagesPath;
    }

    public void imagePathClear(){
        imagesPath.clear();
    }
}

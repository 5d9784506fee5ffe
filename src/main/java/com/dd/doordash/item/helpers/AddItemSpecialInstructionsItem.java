/*
 * A list row that holds free-text special instructions, a character limit and a store name used in
 * hints and messages. update chooses one of three modes from the limit. Zero makes the field
 * non-editable and shows an explanation dialog on tap. A positive limit caps input and shows a
 * remaining-characters counter. A negative limit allows free text. In both editable modes, a text
 * watcher copies every edit back into the item's specialInstructions, which callers read through
 * getSpecialInstructions. The holder keeps its current watcher so that it can detach it on the
 * next bind.
 */
package com.dd.doordash.item.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AddItemSpecialInstructionsItem extends AbstractFlexibleItem<AddItemSpecialInstructionsItem.AddItemSpecialInstructionsItemHolder> {
    private String specialInstructions;
    private int specialInstructionMaxLength;
    private String storeName;

    public AddItemSpecialInstructionsItem(String specialInstructions, int specialInstructionMaxLength, String storeName) {
        this.specialInstructions = specialInstructions;
        this.specialInstructionMaxLength = specialInstructionMaxLength;
        this.storeName = storeName;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other regardless of its text, and hashCode is the class
        // hash. The adapter therefore treats any two such rows as the same item.
        return o instanceof AddItemSpecialInstructionsItem;
    }

    @Override
    public int hashCode() {
        return AddItemSpecialInstructionsItem.class.hashCode();
    }

    @Override
    public AddItemSpecialInstructionsItemHolder createViewHolder(final FlexibleAdapter adapter,
        LayoutInflater inflater, ViewGroup parent) {
        return new AddItemSpecialInstructionsItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemSpecialInstructionsItemHolder holder,
        int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_add_item_special_instructions;
    }

    public static class AddItemSpecialInstructionsItemHolder extends FlexibleViewHolder {
        @BindView(R.id.dasher_instructions_edit_text) EditText specialInstructionsEditText;
        @BindView(R.id.special_instruction_character_left) TextView characterLeft;
        @BindView(R.id.header_title) TextView headerTitle;
        /**
         * This holds the watcher added by the last update call, or null, so the next update can
         * remove exactly that one.
         */
        private TextWatcher textWatcher;

        public AddItemSpecialInstructionsItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AddItemSpecialInstructionsItem item) {
            Context context = itemView.getContext();
            // The previous watcher is detached first. Otherwise a recycled holder would keep
            // writing typed text, and the setText calls below, into the item it was bound to
            // before.
            specialInstructionsEditText.removeTextChangedListener(textWatcher);
            textWatcher = null;
            headerTitle.setText(context.getString(R.string.special_requests));
            // With a limit of zero the field cannot take focus. The field gets a gray background
            // and a hint, no watcher is added, and tapping opens a dialog that names the store.
            if (item.specialInstructionMaxLength == 0) {
                specialInstructionsEditText.setFocusable(false);
                specialInstructionsEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.background_gray));
                specialInstructionsEditText.setHint(context.getString(R.string.special_requests_cant_be_fulfilled));
                specialInstructionsEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's button handler is empty; the dialog carries only the
                        // message.
                        DDAlertDialogCreator.createSimpleInformDialog(context,
                                context.getString(R.string.special_requests),
                                String.format(context.getString(R.string.cant_fulfill_special_requests),
                                        item.storeName),
                                context.getString(R.string.got_it_caps),
                                (dialog1, which) -> {
                                }).show();
                    }
                });
            } else if (item.specialInstructionMaxLength > 0) {
                specialInstructionsEditText.setHint(String.format(
                        context.getString(R.string.special_requests_with_character_limit), item.specialInstructionMaxLength));
                // LengthFilter cuts typed or pasted input at the limit. It also applies to the
                // setText call below, so saved text longer than the limit is shortened, and the
                // watcher stores the shortened text.
                specialInstructionsEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.specialInstructionMaxLength)});
                specialInstructionsEditText.addTextChangedListener(textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // With a limit of 200 and the text "no onions" (9 characters), the counter
                        // shows 191.
                        item.specialInstructions = editable.toString();
                        // set character remaining counter
                        if (editable.length() == 0) {
                            // The counter is hidden while the field is empty, so a blank field
                            // shows only the hint.
                            characterLeft.setVisibility(View.GONE);
                        } else {
                            characterLeft.setVisibility(View.VISIBLE);
                            characterLeft.setText(String.valueOf(item.specialInstructionMaxLength - editable.length()));
                        }
                    }
                });
                // The text is set after the watcher is attached, so existing instructions fire
                // afterTextChanged and the counter is correct right after binding.
                specialInstructionsEditText.setText(item.specialInstructions);
            } else {
                // A negative limit falls through to here: no length filter and no counter, only
                // write-back of the text.
                specialInstructionsEditText.setHint(context.getString(R.string.special_requests_hint, item.storeName));
                specialInstructionsEditText.addTextChangedListener(textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        item.specialInstructions = editable.toString();
                    }
                });
                // This fires the new watcher at once, which writes the same text back into the
                // item.
                specialInstructionsEditText.setText(item.specialInstructions);
            }
        }
    }
}

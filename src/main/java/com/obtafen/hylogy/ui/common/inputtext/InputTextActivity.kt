/*
 * Shows one labelled text field filled from the launch intent and returns its text as the "value"
 * result. The extras are read lazily, so a missing title or name throws when onCreate first uses
 * them. The change button is enabled only while the field is non-empty. On click, the optional
 * filter may veto the text and keep the screen open.
 */
package com.obtafen.hylogy.ui.common.inputtext

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.obtafen.hylogy.databinding.CommonActivityInputBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.dylanc.viewbinding.binding

class InputTextActivity : AppCompatActivity() {

    private val binding: CommonActivityInputBinding by binding()

    /**
     * The title and name extras are required, and an absent or non-String value throws
     * IllegalStateException.
     */
    private val pageTitle by lazy {
        intent?.extras?.get("title") as? String ?: throw IllegalStateException("No intent value for key \"title\"")
    }

    private val name by lazy {
        intent?.extras?.get("name") as? String ?: throw IllegalStateException("No intent value for key \"name\"")
    }

    private val hint by lazy {
        intent?.extras?.get("hint") as? String
    }

    private val value: String? by lazy {
        intent?.extras?.get("value") as? String
    }

    /**
     * This is null when no filter was passed, and then every non-empty text is accepted.
     */
    private val listener: OnFilterValueListener? by lazy {
        intent?.extras?.get("listener") as? OnFilterValueListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            this@InputTextActivity.setToolbar(pageTitle)

            tvName.text = name
            edtValue.hint = hint
            edtValue.setText(value)

            // This is set once up front because setText runs before the watcher is added, so a
            // prefilled value enables the button at once.
            btnChange.isEnabled = edtValue.text.toString().isNotEmpty()

            listOf(edtValue).forEach {
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // With one field, the button follows whether it holds any text, counting
                        // spaces as text.
                        val enabled = listOf(edtValue)
                            .all { editText -> editText.text.toString().isNotEmpty() }
                        btnChange.isEnabled = enabled
                    }
                })
            }

            btnChange.setOnClickListener {
                onChange()
            }
        }
    }

    private fun onChange() {
        // A missing listener counts as not filtered, and a true result keeps the activity open
        // with the text untouched.
        val isFiltered = listener?.onFilterValue(binding.edtValue.text.toString()) ?: false
        if (!isFiltered) {
            val intent = binding.edtValue.let {
                Intent().also { intent ->
                    intent.putExtras(bundleOf("value" to it.text.toString()))
                }
            }
            // InputResultContract reads the value only when the result code is OK.
            this@InputTextActivity.setResult(RESULT_OK, intent)
            this@InputTextActivity.finish()
        }
    }

}

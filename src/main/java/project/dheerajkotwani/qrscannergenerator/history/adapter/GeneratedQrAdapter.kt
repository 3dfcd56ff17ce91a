/*
 * Shows the history of generated QR codes in a RecyclerView, keeping its own copy of the list,
 * which setItems replaces whole. Each bound row shows the name, a formatted creation time, and an
 * icon whose drawable and tints QrGenerationUtil chooses from the QR payload. A tap on the row
 * goes to the listener's itemClicked. A tap on the delete icon first reports the item and its
 * position to the listener, then drops the item from the local list and animates the removal.
 */
package project.dheerajkotwani.qrscannergenerator.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import project.dheerajkotwani.qrscannergenerator.databinding.LayoutHistoryItemBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.util.DateTimeUtil
import project.dheerajkotwani.qrscannergenerator.util.QrGenerationUtil

class GeneratedQrAdapter(
    val context: Context,
    val listener: Listener
) : RecyclerView.Adapter<GeneratedQrAdapter.GeneratedQrViewHolder>() {

    interface Listener {
        fun deleteItem(item: GeneratedQrData, position: Int)

        fun itemClicked(item: GeneratedQrData)
    }

    private var data: ArrayList<GeneratedQrData> = arrayListOf()

    inner class GeneratedQrViewHolder(val binding: LayoutHistoryItemBinding) : ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneratedQrViewHolder {
        val binding =
            LayoutHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GeneratedQrViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItems(items: List<GeneratedQrData>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GeneratedQrViewHolder, position: Int) {
        val binding = holder.binding
        // This local hides the field of the same name, so the list itself must be reached as
        // this.data in the click handler below.
        val data = data[position]
        binding.qrCodeName.setText(data.name)
        binding.qrCreatedAt.setText("Created at: ${DateTimeUtil.convertToHHMMDDMMYY(data.createdAt)}")
        binding.qrIcon.setImageDrawable(context.getDrawable(QrGenerationUtil.getQrIcon(data = data.data)))
        binding.qrIcon.imageTintList =
            context.resources.getColorStateList(QrGenerationUtil.getPrimaryIconColor(data = data.data))
        binding.qrIcon.backgroundTintList =
            context.resources.getColorStateList(QrGenerationUtil.getSecondaryIconColor(data = data.data))
        binding.iconDelete.setOnClickListener {
            listener.deleteItem(data, position)
            this.data.remove(data)
            notifyItemRemoved(position)
            // Rebinding the rows from position to the end refreshes the positions their delete
            // handlers captured. For example, with five items, deleting at 1 leaves four and
            // rebinds indices 1 through 3.
            notifyItemRangeChanged(position, this.data.size - position)
        }

        binding.root.setOnClickListener {
            listener.itemClicked(data)
        }
    }
}

/*
 * Follows the same binding flow as the generated-code adapter but over ScannedQrData. setItems
 * replaces the local list and redraws every row, and each row shows the name, the formatted
 * creation time, and an icon and tint that depend on the payload. A tap on a row reaches
 * itemClicked. A tap on delete calls deleteItem with the item and the position captured at bind
 * time, then removes the item locally and animates the change.
 */
package project.dheerajkotwani.qrscannergenerator.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import project.dheerajkotwani.qrscannergenerator.databinding.LayoutHistoryItemBinding
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData
import project.dheerajkotwani.qrscannergenerator.util.DateTimeUtil
import project.dheerajkotwani.qrscannergenerator.util.QrGenerationUtil

class ScannedQrAdapter(
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<ScannedQrAdapter.ScannedQrViewHolder>() {

    interface Listener {
        fun deleteItem(item: ScannedQrData, position: Int)

        fun itemClicked(item: ScannedQrData)
    }

    private val data: ArrayList<ScannedQrData> = arrayListOf()

    /**
     * Declared nested rather than inner because the holder uses only its binding, not the adapter.
     */
    class ScannedQrViewHolder(val binding: LayoutHistoryItemBinding) :
        ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedQrViewHolder {
        val binding = LayoutHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ScannedQrViewHolder(binding)
    }

    fun setItems(items: List<ScannedQrData>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ScannedQrViewHolder, position: Int) {
        val binding = holder.binding
        val data = data[position]
        binding.qrCodeName.setText(data.name)
        binding.qrCreatedAt.setText("Created at: ${DateTimeUtil.convertToHHMMDDMMYY(data.createdAt)}")
        binding.qrIcon.setImageDrawable(context.getDrawable(QrGenerationUtil.getQrIcon(data = data.data)))
        binding.qrIcon.imageTintList =
            context.resources.getColorStateList(QrGenerationUtil.getPrimaryIconColor(data = data.data))
        binding.qrIcon.backgroundTintList =
            context.resources.getColorStateList(QrGenerationUtil.getSecondaryIconColor(data = data.data))
        binding.iconDelete.setOnClickListener {
            // The listener runs before the local removal, so it sees the position the item had
            // before the list shrinks.
            listener.deleteItem(data, position)
            this.data.remove(data)
            notifyItemRemoved(position)
            // The count is the number of rows left after the removed one. For example, removing
            // index 2 of 4 leaves 3 items, so one row, index 2, is rebound with its new position.
            notifyItemRangeChanged(position, this.data.size - position)
        }

        binding.root.setOnClickListener {
            listener.itemClicked(data)
        }
    }
}

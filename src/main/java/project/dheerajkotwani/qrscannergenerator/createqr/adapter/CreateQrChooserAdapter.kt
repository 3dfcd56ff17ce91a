package project.dheerajkotwani.qrscannergenerator.createqr.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import project.dheerajkotwani.qrscannergenerator.createqr.data.CreateQrChooserData
import project.dheerajkotwani.qrscannergenerator.databinding.LayoutChooseQrTypeItemBinding

/**
 * Lists the QR types to choose from. A tap on a row passes that row's type to the listener.
 */
class CreateQrChooserAdapter(
    private val items: ArrayList<CreateQrChooserData>,
    private val listener: CreateQrSelectionListener
) : RecyclerView.Adapter<CreateQrChooserAdapter.ViewHolder>() {


    fun interface CreateQrSelectionListener {
        fun openSelectedQrType(type: String)
    }

    inner class ViewHolder(private val context: Context, private val binding: LayoutChooseQrTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bindData(data: CreateQrChooserData) {
                binding.title.text = data.text
                // data.icon is a drawable resource id and data.color is a color resource id. Both
                // are resolved against the parent's context.
                binding.icon.setImageDrawable(context.getDrawable(data.icon))
                binding.icon.imageTintList = context.resources.getColorStateList(data.color)
                // The click listener is set again on every bind, so a recycled row reports the type
                // of the item it now shows.
                binding.root.setOnClickListener {
                    listener.openSelectedQrType(data.type)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated without attaching it to parent, because RecyclerView adds the
        // row itself.
        return ViewHolder(
            parent.context,
            LayoutChooseQrTypeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(items[position])
    }
}
